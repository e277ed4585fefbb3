/*
 * Holds a chat repository and, when cleared, logs the event and removes its message listener.
 */
package app.viewmodel

import android.util.Log

import h.a.a.chat.ChatRepository

import androidx.lifecycle.ViewModel

class MainChatViewModel(val chatService: ChatRepository): ViewModel() {

    override fun onCleared() {
        Log.d("MainChatViewModel", "onCleared")
        chatService.removeMessageListener()
    }
}
