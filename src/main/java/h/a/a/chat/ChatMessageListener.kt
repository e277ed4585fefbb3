/*
 * Feeds chat messages from a Firebase child listener into the repository. Each added child is read
 * as a Message and published through the repository's messages LiveData. Moves, changes, removals
 * and cancellations are ignored.
 */
package h.a.a.chat

import android.util.Log
import app.ui2.ValueHolder
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.galbetec.lofi.model.Message

class ChatMessageListener(private val repository: ChatRepository) : ChildEventListener {
    override fun onCancelled(error: DatabaseError) {

    }

    override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildKey: String?) {

    }

    override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildKey: String?) {

    }

    override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildKey: String?) {
        Log.e("FIREBASE SERVICE", "Message")
        // A snapshot that fails to map, or maps to null, is dropped without touching messages.
        dataSnapshot.runCatching {
            getValue(Message::class.java)
        }.onSuccess {
            it?.let {
                repository.messages.value = ValueHolder(it)
            }
        }
    }

    override fun onChildRemoved(dataSnapshot: DataSnapshot) {

    }
}
