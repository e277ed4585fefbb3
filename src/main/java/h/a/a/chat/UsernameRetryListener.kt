/*
 * Reloads the chat user once a write completes, whether or not it failed, passing the string given
 * at construction to loadUser as its aid.
 */
package h.a.a.chat

import android.util.Log
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference

class UsernameRetryListener(private val repository: ChatRepository, private val username: String) :
    DatabaseReference.CompletionListener {
    override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
        Log.d("Firebase", "chooseusername callback error: $error ref: $ref")
        repository.loadUser(username)
    }
}
