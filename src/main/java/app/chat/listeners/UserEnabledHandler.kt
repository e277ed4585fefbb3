/*
 * Enables the main fragment's button whenever a user is reported, and the user's fields are not
 * read.
 */
package app.chat.listeners

import android.util.Log
import com.galbetec.lofi.model.ChatUser
import com.galbetec.lofi.ui.chat.MainFragment

class UserEnabledHandler(
    private val mainFragment: MainFragment
) : (ChatUser) -> Unit {

    override fun invoke(user: ChatUser) {
        Log.d("Firebase", "usuario ok, enabled")
        mainFragment.binding?.button?.isEnabled = true
    }
}
