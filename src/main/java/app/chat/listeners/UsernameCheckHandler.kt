/*
 * Handles a username availability result. An available name turns the button into the enter button
 * and sets signInStarted, while a taken name only shows a toast.
 */
package app.chat.listeners

import android.widget.Toast
import com.galbetec.lofi.ui.chat.MainFragment
import com.galbetec.lofiradio.R

class UsernameCheckHandler(
    private val mainFragment: MainFragment
) : (Boolean) -> Unit {

    override fun invoke(isAvailable: Boolean) {
        if (isAvailable) {
            mainFragment.binding?.button?.text = mainFragment.getString(R.string.entrar)
            mainFragment.signInStarted = true
        } else {
            Toast.makeText(mainFragment.requireActivity(), mainFragment.getString(R.string.usuario_ya_existe), Toast.LENGTH_SHORT).show()
        }
    }
}
