/*
 * Resets the username step on every edit. The button goes back to the check-username label and
 * signInStarted is cleared, which undoes what an available-username result set.
 */
package app.chat.listeners

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import com.galbetec.lofi.ui.chat.MainFragment
import com.galbetec.lofiradio.R

class UsernameTextWatcher(
    private val mainFragment: MainFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        mainFragment.binding?.button?.text = mainFragment.getString(R.string.btn_checkusername)
        Log.d("Firebase", "texto cambiado")
        mainFragment.signInStarted = false
    }
}
