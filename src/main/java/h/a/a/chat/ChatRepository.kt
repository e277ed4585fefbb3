/*
 * Holds the chat's Firebase state under the "chat" node and decides whether the signed-in user may
 * chat. loadUser runs a chain of single reads: the user's record under users, then a ban entry
 * keyed by the given aid, then one keyed by the record's uid, and finally a username check. Each
 * path that ends in a decision writes one LoginStatus to loginStatus. The LiveData fields are
 * shared with the listener classes: ChatMessageListener writes messages,
 * UsernameAvailabilityListener writes usernameAvailable, and UserCreateListener changes
 * currentUser's uid.
 */
package h.a.a.chat

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.ui2.ValueHolder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.galbetec.lofi.model.ChatUser
import com.galbetec.lofi.model.Message

class ChatRepository(firebaseInstance: FirebaseDatabase, val firebaseAuth:FirebaseAuth = FirebaseAuth.getInstance()) {
    val dbReference: DatabaseReference = firebaseInstance.getReference("chat")
    val messages= MutableLiveData<ValueHolder<Message>>()
    val currentUser= MutableLiveData<ChatUser>()
    val usernameAvailable= MutableLiveData<Boolean>()
    val loginStatus= MutableLiveData<LoginStatus>()
    /**
     * Firebase removes listeners by instance, so replacing this field before removeMessageListener
     * leaves the earlier listener attached.
     */
    var messageListener: ChildEventListener = ChatMessageListener(this)
    /**
     * aid is the key checked under banned_users before the uid. For example, with aid not banned
     * but the uid banned, the result is BANNED; with both banned, it is BANNED_SECURE.
     */
    fun loadUser(aid:String){
        Log.d("Firebase", "getUser--")
        // With no signed-in Firebase user nothing is read, and the status is NEED_LOGIN.
        if(firebaseAuth.currentUser!=null){
            val usersReference =dbReference.child("users")
            // The record is looked up by the Firebase Auth uid; the null check above keeps the !!
            // from throwing.
            usersReference.child(firebaseAuth.currentUser?.uid!!)
                    .addListenerForSingleValueEvent(object: ValueEventListener {
                override fun onCancelled(p0: DatabaseError) {
                    loginStatus.value=LoginStatus.ERROR
                    Log.d("Firebase","oncancelled recuperar usuario")
                }

                // A snapshot that cannot be mapped to ChatUser goes to onFailure and sets ERROR.
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    dataSnapshot.runCatching {
                        getValue(ChatUser::class.java)
                    }.onSuccess { response ->
                        response?.let{
                            Log.d("Firebase","usuario recuperado $response")
                            // currentUser is set before the ban checks, so observers see the user
                            // even when a ban follows.
                            currentUser.value=it
                            // The aid ban is checked first, so BANNED_SECURE wins even when the
                            // uid is banned too. A cancelled ban read sets ERROR.
                            dbReference.child("banned_users").child(aid).addListenerForSingleValueEvent(object:ValueEventListener{
                                override fun onDataChange(dataSnapshot: DataSnapshot) {
                                    if(dataSnapshot.exists()){
                                        loginStatus.value=LoginStatus.BANNED_SECURE
                                    }else{
                                        // The second ban key is the uid stored in the loaded
                                        // record, not the Firebase Auth uid; a record without a
                                        // uid makes this !! throw.
                                        dbReference.child("banned_users").child(currentUser.value?.uid!!)
                                                .addListenerForSingleValueEvent(object:ValueEventListener{
                                                    override fun onCancelled(p0: DatabaseError) {
                                                        loginStatus.value=LoginStatus.ERROR
                                                    }
                                                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                                                        if(dataSnapshot.exists()){
                                                            loginStatus.value=LoginStatus.BANNED
                                                        }else{
                                                            // When username is null, no status is set at all. A
                                                            // blank value such as "   " gives NEED_USERNAME, and
                                                            // any other value gives OK.
                                                            it.username?.let{username->
                                                                Log.d("Firebase","uid: ${it.uid} username : $username isnotBlank: ${!username.isBlank()}")
                                                                if(!username.isBlank()){
                                                                    loginStatus.value=LoginStatus.OK
                                                                }else{
                                                                    loginStatus.value=LoginStatus.NEED_USERNAME
                                                                }
                                                            }
                                                        }
                                                    }
                                                })
                                    }
                                }
                                override fun onCancelled(p0: DatabaseError){
                                    loginStatus.value=LoginStatus.ERROR
                                }
                            })
                        } ?: run {
                            // A signed-in user without a stored record cannot be checked.
                            loginStatus.value=LoginStatus.ERROR
                        }
                    }.onFailure {
                        Log.d("Firebase","error recuperando usuario")
                        loginStatus.value=LoginStatus.ERROR
                    }
                }

            })
        }else{
            loginStatus.value=LoginStatus.NEED_LOGIN
        }

    }
    fun removeMessageListener(){
        Log.d("Firebase","clear events message")
        // This detaches the listener only from the messages child, where it has to have been added
        // for the removal to take effect.
        dbReference.child("messages").removeEventListener(messageListener)
    }
}
