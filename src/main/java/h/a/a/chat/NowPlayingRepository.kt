/*
 * Turns the radio info stored under "nowplaying4" into LiveData. listener maps each snapshot to
 * RadioInfo and publishes the listener total, the current song and the song history, each only
 * when present. currentSongId is shared with SongVoteListener, which sets it after a vote.
 */
package h.a.a.chat

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.galbetec.lofi.model.RadioInfo
import com.galbetec.lofi.model.Song
import com.galbetec.lofi.model.SongHistory

class NowPlayingRepository(firebaseInstance: FirebaseDatabase) {
    val database=firebaseInstance
    val nowPlayingRef: DatabaseReference = firebaseInstance.getReference("nowplaying4")
    val song= MutableLiveData<Song>()
    val songHistory= MutableLiveData<List<SongHistory>>()
    val listenerCount= MutableLiveData<Int>()
    /**
     * Starts empty; SongVoteListener sets it to the id of the song voted on.
     */
    var currentSongId=""
    var listener=object : ValueEventListener {
        override fun onCancelled(databaseError: DatabaseError) {
            Log.d("FIREBASE_NP","oncancelled")
        }

        override fun onDataChange(snapshot: DataSnapshot) {
            Log.e("FIREBASE_NP", "ondatachange radioinfo")
            snapshot.runCatching {
                getValue(RadioInfo::class.java)
            }.onSuccess {

                Log.d("FIREBASE_NP", "ondatachanged song: $it")
                // Each field is published on its own, so a snapshot missing one field leaves that
                // LiveData at its earlier value.
                it?.listeners?.total?.let {
                    listenerCount.value = it.toInt()
                }
                it?.now_playing?.song?.let {
                    song.value = it
                }
                it?.song_history?.let {
                    songHistory.value = it
                }

            }.onFailure {
                // A mapping failure is only logged, and every LiveData keeps its last value.
                Log.d("FIREBASE_NP","onfailure: ${it.message}")
            }
        }

    }
}
