/*
 * Creates or updates a chat user's record from a read of that user's node. A missing record is
 * written as a new ChatUser keyed by username, and UsernameRetryListener reloads the user once the
 * write completes. An existing record only has its uid and secureID fields overwritten.
 */
package h.a.a.chat

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.galbetec.lofi.model.ChatUser

class UserCreateListener(private val repository: ChatRepository, private val userRef: DatabaseReference,private val username:String,private val secureId:String) : ValueEventListener {
    override fun onCancelled(p0: DatabaseError) {
        Log.d("Firebase","oncancelled: ${p0.message}")
    }

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        dataSnapshot.apply {
            // With no record yet, the node is cleared, then written fresh with the username and
            // secure id; once written, the user is reloaded.
            if (value == null) {
                userRef.child(username).removeValue()
                val newUserRef=userRef.child(username)
                newUserRef.setValue(ChatUser(username, secureID = secureId), UsernameRetryListener(repository, secureId))
                // The in-memory user's uid changes at once, before the write has completed; with
                // no current user, this does nothing.
                repository.currentUser.value?.uid=username
            } else {
                // A record that maps to null is left unchanged.
                getValue(ChatUser::class.java)?.let { user ->
                    ref.child("uid").setValue(username)
                    ref.child("secureID").setValue(secureId)
                }
            }
        }
    }
}
