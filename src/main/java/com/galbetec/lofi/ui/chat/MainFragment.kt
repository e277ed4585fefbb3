/*
 * Handles sign-in and username setup for the chat, using FirebaseUI with a single Google provider.
 * Clicks and text input go to helper listeners that receive this fragment, while observers on the
 * chat service's login status, current user and username availability react to changes for as long
 * as the view exists. When the sign-in activity returns, onActivityResult takes the signed-in
 * Firebase user, checks users/<uid> once through UserCreateListener and asks the service to load
 * the user by the device's Android ID. A cancelled or failed sign-in is logged and shown as a
 * toast.
 */
package com.galbetec.lofi.ui.chat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.radio.core.databinding.FragmentMainBinding
import h.a.a.chat.UserCreateListener
import app.observer.LambdaObserver
import unnamed.AuthClickListener
import app.chat.listeners.LoginStateHandler
import app.chat.listeners.UserEnabledHandler
import app.chat.listeners.UsernameCheckHandler
import app.chat.listeners.UsernameTextWatcher
import app.viewmodel.MainChatViewModel
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.IdpResponse
import com.google.firebase.auth.FirebaseAuth
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class MainFragment : Fragment() {

    var signInStarted = false;
    var androidId: String = ""
    /**
     * Only the Google provider is configured here.
     */
    val idpConfigs: ArrayList<AuthUI.IdpConfig> = arrayListOf(AuthUI.IdpConfig.GoogleBuilder().build())
    var chatFragment: ChatFragment? = null
    val viewModel: MainChatViewModel by lifecycleScope.viewModel(this)

    var binding: FragmentMainBinding? = null
    companion object {
        val TAG:String = MainFragment::class.java.simpleName
    }

    /**
     * Results with any other request code are ignored, and the superclass method is not called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 561) {
            val response = IdpResponse.fromResultIntent(data)

            if (resultCode == Activity.RESULT_OK) {
                // currentUser may still be null here, in which case nothing further happens.
                val user = FirebaseAuth.getInstance().currentUser
                user?.let {
                    val chatService = viewModel.chatService
                    Log.d("Firebase", "loginUser: " + it.uid)
                    val usersReference = chatService.dbReference.child("users")
                    // Reads the user's record a single time rather than keeping a listener
                    // attached to it.
                    usersReference.child(it.uid)
                        .addListenerForSingleValueEvent(UserCreateListener(chatService, usersReference, it.uid, androidId))
                    // Runs right away for an existing record; a new record is reloaded once
                    // UserCreateListener has written it.
                    chatService.loadUser(androidId)
                }
            } else {
                Log.d("LoginFirebase", "sign in failed")
                // Sign in failed. If response is null the user canceled the
                // sign-in flow using the back button. Otherwise check
                // response.getError().getErrorCode() and handle the error.
                if (response == null) {
                    Toast.makeText(
                        requireContext(),
                        "Cancelled by user",
                        Toast.LENGTH_LONG
                    ).show()
                    // User pressed back button
                } else {
                    // When the response carries no error, the text reads "Error code: null".
                    Toast.makeText(
                        requireContext(),
                        "Error code: ${response.error?.errorCode}",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    @SuppressLint("HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once per fragment instance; both onActivityResult and onViewCreated pass it to
        // loadUser.
        androidId = Settings.Secure.getString(requireContext().contentResolver,
            Settings.Secure.ANDROID_ID)
        // Not retained across configuration changes, so a new instance reads the ID again and the
        // view model is resolved anew through its scope.
        retainInstance = false
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        Log.d(TAG, "onDestroyView")
        // Child views of the container are removed while the binding is still available, before
        // the reference is dropped.
        binding?.mainFragmentcontainerview?.removeAllViews()
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause")
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        with (viewModel) {
            // Inside with(viewModel), plain `this` is the view model, so the fragment must be
            // named explicitly for the handlers. The observers last as long as the view.
            chatService.loginStatus.observe(viewLifecycleOwner, LambdaObserver(LoginStateHandler(viewModel, this@MainFragment)))
            chatService.currentUser.observe(viewLifecycleOwner, LambdaObserver(UserEnabledHandler(this@MainFragment)))
            chatService.usernameAvailable.observe(viewLifecycleOwner, LambdaObserver(UsernameCheckHandler(this@MainFragment)))
        }
        // Called for every new view, so returning to this screen asks the service for the user
        // again.
        viewModel.chatService.loadUser(androidId)
        // Both buttons use the same listener type, told apart only by the mode value passed in.
        binding?.button?.setOnClickListener(AuthClickListener(mode = 0, host = this))
        // The watcher gets the fragment itself, so it can reach its binding and view model as the
        // username changes.
        binding?.usernameInput?.addTextChangedListener(UsernameTextWatcher(this@MainFragment))
        binding?.loginbutton?.setOnClickListener(AuthClickListener(mode = 1, host = this))
    }
}
