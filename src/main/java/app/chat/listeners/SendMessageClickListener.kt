/*
 * Sends the chat input as a message when the send button is clicked, subject to a per-fragment
 * flood interval. Blank input is ignored. Otherwise a Message is built from the current user, the
 * trimmed text, a timestamp in seconds, the fragment's color and the premium flag. It is then
 * written under a newly pushed key in "messages".
 */
package app.chat.listeners

import android.util.Log
import android.view.View
import android.widget.Toast
import com.galbetec.lofi.MainActivity
import com.galbetec.lofi.model.Message
import com.galbetec.lofi.ui.chat.ChatFragment
import com.galbetec.lofiradio.R

class SendMessageClickListener(
    private val chatFragment: ChatFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val text = chatFragment.binding?.etChat?.text ?: return
        if (text.isBlank()) return

        // Flood protection: reject a message sent too soon after the previous one
        if (System.currentTimeMillis() / 1000 - chatFragment.lastUpdate < chatFragment.maxLength) {
            // For example, lastUpdate 100, now 103 and maxLength 5 give 3 < 5, so this toast shows
            // and lastUpdate is not advanced.
            Toast.makeText(chatFragment.context, chatFragment.getString(R.string.flood), Toast.LENGTH_SHORT).show()
        } else {
            val viewModel = chatFragment.viewModel
            val userFriendlyMessage = text.toString().trim()
            val chatService = viewModel.chatService
            Log.d(
                "ChatviewModel",
                "uid: ${chatService.currentUser.value?.uid} nick: ${chatService.currentUser.value?.username}"
            )
            val message = Message(
                userID = chatService.currentUser.value?.uid,
                user = chatService.currentUser.value?.username,
                message = userFriendlyMessage,
                timestamp = System.currentTimeMillis() / 1000,
                color = chatFragment.userColor,
                premium = MainActivity.premium
            )
            // Generate a new key under "messages" and store the message there
            val key = chatService.dbReference.child("messages").push().key
            if (key != null) {
                chatService.dbReference.child("messages").child(key).setValue(message)
            }
            chatFragment.binding?.etChat?.text?.clear()
            // The next click's flood check compares against this send time, recorded in seconds.
            chatFragment.lastUpdate = System.currentTimeMillis() / 1000
        }
    }
}
