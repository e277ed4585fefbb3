/*
 * Turns a like or dislike of the currently playing song into local Room writes and a remote vote,
 * and detaches the now-playing listener when the view model is cleared. Song state, the current id
 * and the database all come from nowPlayingService, and every Room call runs on Dispatchers.IO
 * inside viewModelScope.
 */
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
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel(val nowPlayingService: NowPlayingRepository,val lofiRepository: LofiRepository) : ViewModel() {


    val votes = MutableLiveData<VoteDb>()

    /**
     * requireNonNull throws a NullPointerException carrying the given message if no listener is
     * set, so removal is attempted only with a real listener.
     */
    override fun onCleared() {
        // Detach the now-playing listener from its query
        val query = nowPlayingService.nowPlayingRef
        val listener = nowPlayingService.listener
        Objects.requireNonNull(listener, "listener must not be null")
        query.removeEventListener(listener)
    }

    fun vote(positive: Boolean) {

        // Only a positive vote also stores the song as a favorite; a negative vote skips this
        // step.
        if (positive) {
            // Nothing is saved when no song is loaded.
            nowPlayingService.song.value?.let {

                viewModelScope.launch {

                    withContext(Dispatchers.IO) {
                        lofiRepository.transactionRoomCall(SaveFavoriteCoroutine(lofiRepository,it.toFavoriteSong()))
                    }
                }

            }
        }

        Log.d("VOTE123", "registerVote")
        val userId = nowPlayingService.currentSongId
        // The remote vote is sent only when a song is playing and currentSongId differs from its id.
        if (nowPlayingService.song.value != null && userId != nowPlayingService.song.value!!.id) {
            Log.d("VOTE123", "voto válido")
            // Both references point at the same "songsvote" node and are both handed to
            // SongVoteListener.
            val message = nowPlayingService.database.getReference("songsvote")
            val reference = nowPlayingService.database.getReference("songsvote")
            // The vote is keyed by the song id, and the !! throws if that id is null.
            val ref = reference.child(nowPlayingService.song.value!!.id!!)
            ref.addListenerForSingleValueEvent(SongVoteListener(nowPlayingService,message, positive, reference))
        }

        // The local VoteDb row is written for positive and negative votes alike, whether or not
        // the remote vote was sent.
        nowPlayingService.song.value?.let {

            viewModelScope.launch {

                withContext(Dispatchers.IO) {
                    lofiRepository.transactionRoomCall(InsertVoteAction(lofiRepository,VoteDb(it.id!!,positive)))
                }
            }

        }

    }


}
