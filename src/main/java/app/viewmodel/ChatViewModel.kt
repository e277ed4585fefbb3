package app.viewmodel

import android.util.Log

import h.a.a.chat.ChatRepository

import k.p.z

class ChatViewModel(private val chatService: ChatRepository) : z() {

    /**
     * Detaches this model's message listener from the chat repository.
     */
    override fun b() {
        Log.d("ChatViewModel", "onCleared")
        chatService.removeMessageListener()
    }
}
