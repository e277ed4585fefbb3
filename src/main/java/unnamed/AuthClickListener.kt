/*
 * Handles clicks for a MainFragment host in one of two modes fixed at construction. Mode 0 reads
 * the username field. Before sign-in has started, it validates the name and asks the database once
 * whether it is taken. After sign-in, it stores the name under the current user, reserves it, and
 * hides the keyboard. Mode 1 builds a FirebaseUI sign-in flow from the fragment's provider list
 * and starts it for a result, and any other mode ignores the click.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import h.a.a.chat.UsernameAvailabilityListener
import h.a.a.chat.UsernameRetryListener
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.AuthUI.IdpConfig
import com.firebase.ui.auth.KickoffActivity
import com.firebase.ui.auth.R.style
import com.firebase.ui.auth.data.model.FlowParameters
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.galbetec.lofi.MainActivity
import com.galbetec.lofi.ui.chat.MainFragment
import com.galbetec.lofiradio.R

/**
 * mode selects the branch in onClick; host is typed Any but is cast to MainFragment in both
 * handled modes.
 */
class AuthClickListener(val mode: Int, val host: Any): View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Nothing below runs if the binding, the input view or its text is null; the cast
                // lets host be used as MainFragment inside the block.
                Log.d("Firebase", "boton pulsado")
               (host as MainFragment).binding?.usernameInput?.text?.let { et->
                    if (!host.signInStarted) {
                        val username=et.toString()
                        //No permito que los nombres de usuarios incluyan esto ciertos caracteres
                        if(username.contains(".") || username.contains("$") || username.contains("#") || username.contains("[") || username.contains("]")){
                            // These characters are not allowed in Realtime Database keys, and the
                            // name becomes a child key; this test runs first, so "a.b" gets this
                            // toast rather than the length one.
                            Toast.makeText(
                                host.requireActivity(),
                                host.getString(R.string.characters_not_allowed),
                                Toast.LENGTH_SHORT
                            ).show()
                        }else if(username.isEmpty() || username.isBlank() || username=="admin" || username=="administrator" || username=="Contoso" || username.length>12 || username.length<3){
                            // Reached when the name has no forbidden characters but is blank,
                            // reserved, or outside 3 to 12 characters: "ab" (length 2) and any
                            // 13-character name both land here.
                            Toast.makeText(
                                host.requireActivity(),
                                host.getString(R.string.usuario_no_disponible),
                                Toast.LENGTH_SHORT
                            ).show()
                        }else {
                            val repository = host.viewModel.chatService
                            // Reads taken_usernames/<name> once without staying subscribed; acting
                            // on the result is left to UsernameAvailabilityListener.
                            repository.dbReference.child("taken_usernames").child(username)
                                .addListenerForSingleValueEvent(UsernameAvailabilityListener(repository))
                        }
                    } else {
                        val username=et.toString()
                        val repository = host.viewModel.chatService
                        val usersRef = repository.dbReference.child("users")
                        val uid = FirebaseAuth.getInstance().currentUser?.uid
                        // Writes users/<uid>/username with a completion listener, then separately
                        // stores the uid at taken_usernames/<name>, so each entry refers to the
                        // other.
                        usersRef.child(uid!!).child("username").setValue(
                            username,
                            UsernameRetryListener(repository, host.androidId)
                        )

                        val usernameRef =
                            repository.dbReference.child("taken_usernames").child(username)
                        usernameRef.setValue(FirebaseAuth.getInstance().currentUser?.uid)

                        // The keyboard is hidden only when the fragment sits in a MainActivity;
                        // with no focused view, a new unattached View supplies the window token.
                        val activity = host.requireActivity() as? MainActivity
                        if (activity != null) {
                            val imm =
                                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            val view =
                                activity.currentFocus
                                    ?: View(activity)
                            imm.hideSoftInputFromWindow(view.windowToken, 0)
                        }
                    }
                }
            }
            1 -> {
                val authUi: FirebaseApp=FirebaseApp.getInstance()
                val awesome: AuthUI=AuthUI.getInstance(authUi)
                val providers: MutableList<IdpConfig> =ArrayList()
                val theme=style.FirebaseUI

                // A null provider list throws here; a list holding only the anonymous provider
                // fails the check below with IllegalStateException.
                val idpConfigs=(host as MainFragment).idpConfigs
                    ?: throw NullPointerException("idpConfigs cannot be null")
                check(
                    !(idpConfigs
                            .size == 1 && idpConfigs[0].providerId.equals("anonymous"))
                ) {
                    ("Sign in as guest cannot be the only sign in method. " +
                            "In this case, sign the user in anonymously your self; no UI is needed.")
                }
                providers.clear()

                for (idpConfig in idpConfigs) {
                    // Duplicates are detected by IdpConfig equality, and a repeated entry throws
                    // IllegalArgumentException before any activity is started.
                    require(!providers.contains(idpConfig)) {
                        ("Each provider can only be set once. " +
                                idpConfig.providerId + " was set twice.")
                    }
                    providers.add(idpConfig)
                }
                // Only an empty idpConfigs list gets here, since every config was copied in above;
                // the flow then offers email sign-in alone.
                if (providers.isEmpty()) {
                    // Create an EmailIdpConfig for the empty provider list case.
                    val emailConfig =
                        IdpConfig.EmailBuilder().build()
                    providers.add(emailConfig)
                }

                // The name and application context come from the FirebaseApp that the AuthUI
                // instance was obtained for.
                val app = awesome.app
                val context = app.applicationContext
                // Logo -1: no logo; smart lock credentials and hints enabled
                val flowParameters = FlowParameters(
                    app.name,
                    providers,
                    theme,
                    -1,
                    null,
                    null,
                    true,
                    true,
                    false,
                    false,
                    null,
                    null
                )

                // The outcome comes back to the fragment's onActivityResult carrying request code
                // 561.
                host.startActivityForResult(
                    KickoffActivity.createIntent(context, flowParameters),
                    561
                )

            }
        }
    }
}
