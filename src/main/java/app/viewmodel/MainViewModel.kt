package app.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.dao.VoteDb
import app.repo.InsertVoteAction
import app.repo.LofiRepository
import app.repo.SaveFavoriteCoroutine
import h.a.a.chat.NowPlayingRepository
import h.a.a.chat.SongVoteListener
import h.f.c.j.q.u0
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel(private val firebaseNowPlayingService: NowPlayingRepository,private val lofiRepository: LofiRepository) : ViewModel() {


    val votes = MutableLiveData<VoteDb>()

    override fun onCleared() {
        // Detach the now-playing listener from its query
        val query = firebaseNowPlayingService.songQuery
        val listener = firebaseNowPlayingService.songListener
        // Fails fast with a NullPointerException if no listener was registered, before the query
        // is touched.
        Objects.requireNonNull(listener, "listener must not be null")
        query.d(u0(query.a, listener, query.c()))
    }

    fun vote(positive: Boolean) {

        // An upvote also stores the current song as a favorite; if no song is playing, nothing is
        // saved.
        if (positive) {
            firebaseNowPlayingService.song.value?.let {

                viewModelScope.launch {

                    withContext(Dispatchers.IO) {
                        lofiRepository.transactionRoomCall(SaveFavoriteCoroutine(lofiRepository,it.toFavoriteSong()))
                    }
                }

            }
        }

        Log.d("VOTE123", "registerVote")
        val userId = firebaseNowPlayingService.currentSongId
        // The remote vote is sent only when currentSongId differs from the playing song's id.
        if (userId != firebaseNowPlayingService.song.value!!.id) {
            Log.d("VOTE123", "voto válido")
            val message = firebaseNowPlayingService.database.c("songsvote")
            val reference = firebaseNowPlayingService.database.c("songsvote")
            val ref = reference.e(firebaseNowPlayingService.song.value!!.id!!)
            ref.b(SongVoteListener(firebaseNowPlayingService,message, positive, reference))
        }

        // The local vote row is written for both up and down votes, keyed by the song id.
        firebaseNowPlayingService.song.value?.let {

            viewModelScope.launch {

                withContext(Dispatchers.IO) {
                    lofiRepository.transactionRoomCall(InsertVoteAction(lofiRepository,VoteDb(it.id!!,positive)))
                }
            }

        }

    }


}
