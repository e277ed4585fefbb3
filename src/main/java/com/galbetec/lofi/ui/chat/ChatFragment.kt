/*
 * Shows a live chat list for this device and sends typed messages through helper listeners that
 * each receive the fragment itself. onCreate reads the device's Android ID and a per-install color
 * kept in preferences. onViewCreated wires a bottom-stacked RecyclerView, the send controls and
 * the view model's chat service, which loads the user by that ID and listens to the last 15
 * entries under "messages". Each incoming message arrives as a one-shot event that is appended to
 * the adapter and scrolled into view, and onDestroyView undoes this wiring so a new view starts
 * empty and refills from the database.
 */
package com.galbetec.lofi.ui.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.radio.core.databinding.FragmentChatBinding
import app.radio.core.extensions.getInt
import app.radio.core.extensions.observe
import app.radio.core.extensions.prefs
import app.radio.core.extensions.putInt
import app.chat.adapter.ChatAdapter
import app.chat.listeners.ChatInputWatcher
import app.chat.listeners.EditorActionListener
import app.chat.listeners.SendMessageClickListener
import app.viewmodel.ChatViewModel
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import java.util.Random

class ChatFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; each access in this file uses a safe
     * call, so a callback arriving after the view is gone does nothing.
     */
    var binding: FragmentChatBinding? = null

    /**
     * Set in onCreate, before any view or listener exists.
     */
    var userColor:Int = 0

    var lastUpdate:Long = -0L

    val maxLength:Int = 8

    private var androidId: String = ""

    /**
     * Owned by the fragment rather than the view, so it outlives each view; its message list is
     * cleared in onDestroyView.
     */
    private val adapter: ChatAdapter by lazy { ChatAdapter() }

    val viewModel: ChatViewModel by lifecycleScope.viewModel(this)

    @SuppressLint("HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("ChatFragment", "creado")
        androidId = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
        // Not retained across configuration changes, so onCreate runs again on the new instance
        // and rereads the ID and color.
        retainInstance = false
        // Each user gets a random opaque color, stored once and reused afterwards
        if (!prefs().contains("COLORUSER")) {
            Random()
            // Example: if Math.random() returns 0.5, the product truncates to 0x7FFFFF, and OR
            // with 0xff000000 gives 0xFF7FFFFF, which toInt turns into a negative Int with full
            // alpha.
            userColor = (0xff000000 or (Math.random() * 0xFFFFFF).toLong()).toInt()
            putInt("COLORUSER", userColor)
        } else {
            Random()
            // The key was just found, so the stored color is returned and this random default is
            // not used.
            userColor = getInt("COLORUSER", (0xff000000 or (Math.random() * 0xFFFFFF).toLong()).toInt())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentChatBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("ChatFragment", "onDestroy")
    }

    override fun onDestroyView() {
        Log.d("ChatFragment", "onDestroyView")
        // The adapter lives as long as the fragment, so detaching it stops it holding on to the
        // destroyed RecyclerView. The message listener goes too; the next view adds it again and
        // gets the latest messages anew.
        binding?.rvChat?.adapter = null
        viewModel.chatService.removeMessageListener()
        adapter.messages.clear()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Items fill from the bottom, keeping the newest message next to the input field.
        linearLayoutManager.setStackFromEnd(true)

        binding?.rvChat?.adapter = adapter
        binding?.rvChat?.layoutManager =  linearLayoutManager

        observe(viewModel.chatService.messages) {
            // Each message event is shown only once
            val content = if (!it.hasBeenHandled) {
                it.hasBeenHandled = true
                it.content
            } else null
            content?.let { message ->
                adapter.messages.add(message)
                // The new item sits at the last index; for the first message the size is 1, so
                // position 0 is inserted and scrolled to.
                adapter.notifyItemInserted(adapter.messages.size - 1)
                binding?.rvChat?.scrollToPosition(adapter.itemCount -1)

            }
        }

        binding?.btnSend?.setOnClickListener(SendMessageClickListener(this))

        binding?.etChat?.addTextChangedListener(ChatInputWatcher(this))

        binding?.etChat?.setOnEditorActionListener(EditorActionListener(this))
        val t = viewModel.chatService
        // The user is loaded by device ID before the message listener is attached.
        t.loadUser(androidId)
        // Because of limitToLast(15), the child listener first receives up to the 15 newest stored
        // messages, then each message added later.
        t.dbReference.child("messages").limitToLast(15)
            .addChildEventListener(t.messageListener)

    }

}
