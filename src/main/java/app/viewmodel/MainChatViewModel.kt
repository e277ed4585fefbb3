package app.viewmodel

import android.util.Log

import h.a.a.chat.ChatRepository

import k.p.z

class MainChatViewModel(private val chatService: ChatRepository): z() {

    /**
     * Same cleanup as ChatViewModel: removes the chat message listener.
     */
    override fun b() {
        Log.d("MainChatViewModel", "onCleared")
        chatService.removeMessageListener()
    }
}
