/*
 * Keeps the send button clickable only while the chat input holds non-whitespace text, and
 * re-checks this after every edit.
 */
package app.chat.listeners

import android.text.Editable
import android.text.TextWatcher
import com.galbetec.lofi.ui.chat.ChatFragment

class ChatInputWatcher(
    private val chatFragment: ChatFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable leaves the button's current state untouched.
        if (s != null) {
            chatFragment.binding?.btnSend?.isClickable = s.isNotBlank()
        }
    }
}
