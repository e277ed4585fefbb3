/*
 * Holds a chat repository and detaches its message listener when the ViewModel is cleared.
 */
package app.viewmodel

import android.util.Log

import h.a.a.chat.ChatRepository

import androidx.lifecycle.ViewModel

class ChatViewModel(val chatService: ChatRepository) : ViewModel() {

    override fun onCleared() {
        Log.d("ChatViewModel", "onCleared")
        chatService.removeMessageListener()
    }
}
