/*
 * Receives its value as Any? and casts it to Song, so any other type fails the cast. The vote
 * lookup runs in the view model's scope rather than the activity's.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import app.util.loadRoundedImage
import app.viewmodel.GetVoteCoroutine
import app.viewmodel.MainViewModel
import com.galbetec.lofi.MainActivity
import com.galbetec.lofi.model.Song
import com.galbetec.lofiradio.R
import kotlinx.coroutines.launch

/**
 * Shows each new song's title, artist and art, then loads the stored vote for it.
 */
class SongChangeHandler(private val viewModel: MainViewModel, private val activity: MainActivity) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val song = value as Song
        val binding = MainActivity.getBinding(activity)
        binding.tvNowPlayingTitle.text = song.title
        binding.tvNowPlayingArtist.text = song.artist
        // The corner radius is passed as a dimen resource id, which loadRoundedImage resolves.
        binding.ivNowPlayingArt.loadRoundedImage(song.art, R.dimen.thumb_image_corner_radius)
        // song.id must be set, or the !! throws inside the coroutine; the job is cancelled if the
        // view model is cleared.
        viewModel.viewModelScope.launch { GetVoteCoroutine(viewModel, song.id!!)() }
        return Unit
    }
}
