/*
 * Reacts to each login status by changing the main fragment's login views or by showing the chat
 * screen. On OK the login layout is hidden and a ChatFragment replaces the main container. That
 * fragment is created once and kept on the main fragment, so later OK statuses reuse the same
 * instance. The username and login cases reveal different parts of the login layout. Errors only
 * log, and both ban kinds show the same toast.
 */
package app.chat.listeners

import android.util.Log
import android.view.View
import android.widget.Toast
import h.a.a.chat.LoginStatus
import app.viewmodel.MainChatViewModel
import com.galbetec.lofi.ui.chat.ChatFragment
import com.galbetec.lofi.ui.chat.MainFragment
import com.galbetec.lofiradio.R
import h.f.c.g.x.a.Helpers

class LoginStateHandler(
    private val viewModel: MainChatViewModel,
    private val mainFragment: MainFragment
) : (LoginStatus) -> Unit {

    override fun invoke(status: LoginStatus) {
        when (status) {
            LoginStatus.OK -> {
                mainFragment.binding?.loginLayout?.let { Helpers.hide(it) }
                Log.d(MainFragment.TAG, "logueado y con username correcto, puede entrar al chat")
                // Both branches run the same replace transaction and differ only in whether a new
                // ChatFragment must be created first.
                if (mainFragment.chatFragment != null) {
                    mainFragment.requireActivity().supportFragmentManager.beginTransaction().replace(R.id.main_fragmentcontainerview, mainFragment.chatFragment!!).commit()
                } else {
                    mainFragment.chatFragment = ChatFragment()
                    mainFragment.requireActivity().supportFragmentManager.beginTransaction().replace(R.id.main_fragmentcontainerview, mainFragment.chatFragment!!).commit()
                }
            }
            LoginStatus.NEED_USERNAME -> {
                mainFragment.binding?.loginLayout?.let { Helpers.show(it) }
                Log.d(MainFragment.TAG, "currentUser != null, necesita username")
                // The sign-in controls are hidden here, so only the username input and its button
                // stay visible.
                mainFragment.binding?.signInContainer?.visibility = View.GONE
                mainFragment.binding?.usernameInput?.let { Helpers.show(it) }
                mainFragment.binding?.button?.let { Helpers.show(it) }
            }
            LoginStatus.NEED_LOGIN -> {
                mainFragment.binding?.loginLayout?.let { Helpers.show(it) }
                Log.d(MainFragment.TAG, "currentUser == null necesita logearse")
                mainFragment.binding?.signInContainer?.let { Helpers.show(it) }
            }
            // Nothing in the UI changes, so the login layout keeps whatever visibility it had.
            LoginStatus.ERROR -> {
                Log.d(MainFragment.TAG, "Error conectando con el chat?")
            }
            LoginStatus.BANNED -> {
                Toast.makeText(mainFragment.requireContext(), mainFragment.getString(R.string.baneado), Toast.LENGTH_LONG).show()
                Log.d(MainFragment.TAG, "usuario baneado")
            }
            LoginStatus.BANNED_SECURE -> {
                Toast.makeText(mainFragment.requireContext(), mainFragment.getString(R.string.baneado), Toast.LENGTH_LONG).show()
                Log.d(MainFragment.TAG, "usuario baneado secure")
            }
        }
    }
}
