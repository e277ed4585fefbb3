/*
 * Routes a keyboard Enter press and the IME send action to the chat send button, so both go
 * through the same click handling.
 */
package app.chat.listeners

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.galbetec.lofi.ui.chat.ChatFragment

class EditorActionListener(
    private val chatFragment: ChatFragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_SEND) {
            chatFragment.binding?.btnSend?.performClick()
        }
        // Returning false leaves the event unconsumed.
        return false
    }
}
