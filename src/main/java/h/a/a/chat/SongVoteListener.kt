/*
 * Records one up- or down-vote for the current song from a read of its vote entry. When no entry
 * exists yet, it writes a new SongVote whose counts start at 1/0 for an upvote or 0/1 for a
 * downvote. When one exists, it raises only the matching counter and writes that single field
 * back. Both paths then store the current song's id in the repository's currentSongId.
 */
package h.a.a.chat

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.galbetec.lofi.model.SongVote

class SongVoteListener(
        private val repository: NowPlayingRepository,
        private val songRef: DatabaseReference,
        private val upvote: Boolean,
        private val votesRef: DatabaseReference
) : ValueEventListener {
    override fun onCancelled(error: DatabaseError) {

    }

    override fun onDataChange(snapshot: DataSnapshot) {
        snapshot.apply {
            if (value == null) {
                Log.d("VOTE123","cancion no existe, creando")
                with(repository) {
                    // With no current song loaded, nothing is written and currentSongId keeps its
                    // old value.
                    if (song.value != null) {
                        val currentSong = song.value!!
                        // The entry for this id under songRef is cleared before the new vote is
                        // written under votesRef.
                        songRef.child(currentSong.id!!).removeValue()
                        if (upvote) {
                            votesRef.child(currentSong.id!!).setValue(SongVote(currentSong.id!!, currentSong.title!!, 1, 0))
                        } else {
                            votesRef.child(currentSong.id!!).setValue(SongVote(currentSong.id!!, currentSong.title!!, 0, 1))
                        }
                        currentSongId = currentSong.id!!
                    }
                }
                //no existe, crearla, y añadir voto
            } else {
                Log.d("VOTE123","cancion existe, editando, ref: $ref")
                //ya existe, editar Votes
                val vote = getValue(SongVote::class.java)
                Log.d("VOTE123","voto: $vote")
                vote?.apply {
                    if (upvote) {
                        // For example, a stored upvotes of 4 is written back as 5. A null count
                        // stays null, and writing null removes that field.
                        upvotes = upvotes?.plus(1)
                        ref.child("upvotes").setValue(upvotes)
                    } else {
                        downvotes = downvotes?.plus(1)
                        ref.child("downvotes").setValue(downvotes)
                    }
                    Log.d("VOTE123","voto editado")
                }
                // currentSongId follows the song now loaded in the repository, which may differ
                // from the entry that was read.
                repository.song.value?.let { repository.currentSongId = it.id!! }
            }
        }

    }
}
