/*
 * Publishes whether a username is free. An absent node means available (true), and any stored
 * value means taken (false). A cancelled read sets nothing, so observers keep the last answer.
 */
package h.a.a.chat

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class UsernameAvailabilityListener(private val repository: ChatRepository) : ValueEventListener {
    override fun onCancelled(p0: DatabaseError) {

    }

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        dataSnapshot.apply {
            if (value == null) {
                //no existe
                repository.usernameAvailable.value = true
                Log.d("Firebase", "el nombre de usuario ya existe")
            } else {
                // Any stored value counts as taken, whatever its contents.
                repository.usernameAvailable.value = false
                Log.d("Firebase", "el nombre de usuario está disponible")

            }
        }

    }
}
