/*
 * Shows play history in a RecyclerView as a header row followed by one row per SongHistory. Each
 * row shows the song's art, title and artist, plus how long ago it played. That age is given in
 * seconds when under a minute and in whole minutes otherwise. Items are read through getHistory,
 * and assigning a new list redraws everything through HistoryItemsObserver. Tapping a row passes
 * its Song to the click callback.
 */
package app.ui.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.loadRoundedImage
import com.galbetec.lofi.model.Song
import com.galbetec.lofi.model.SongHistory
import com.galbetec.lofiradio.R
import com.galbetec.lofiradio.databinding.ItemRecentlyPlayedBinding
import com.galbetec.lofiradio.databinding.ItemTitleRecentlyPlayedBinding
import java.util.Calendar

class RecentlyPlayedAdapter(
    items: List<SongHistory> = listOf(),
    private val onSongClick: (Song) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var historyViewType: Int = 1
    var items: List<SongHistory> by HistoryItemsObserver(items, items, this)

    override fun getItemCount(): Int {
        // The header adds one slot, so an empty history yields a count of 1.
        return getHistory().size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else historyViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == historyViewType) {
            holder as RecentlyPlayedViewHolder

            // The index is offset by one for the header, so position 1 binds the first history
            // entry.
            val songHistory = getHistory()[position-1]
            // Both song and played_at must be non-null. A null in either throws when the row
            // binds.
            val song = songHistory.song!!
            val songTimestamp = songHistory.played_at!!

            with(holder.binding) {
                ivRecentlyPlayedThumb.loadRoundedImage(
                    url = song.art,
                    cornerRadius = R.dimen.thumb_image_corner_radius
                )
                tvTitleRecentlyPlayed.text = song.title?.capitalize()
                tvAuthorRecentlyPlayed.text = song.artist?.capitalize()
                tvRecentlyPlayedTime.text = with(holder.itemView.context) {
                    // Timestamps below this bound are in seconds and get converted to millis
                    val timestamp = if (songTimestamp < 1000000000000L) songTimestamp * 1000 else songTimestamp
                    // For example, a stored value of 1700000000 is below the bound, so it becomes
                    // 1700000000000 ms before being subtracted from the current time.
                    val timeToCurrent = Calendar.getInstance().timeInMillis - timestamp

                    // For example, 45000 ms shows 45 seconds. 150000 ms shows 2 minutes, because
                    // integer division drops the remainder.
                    if (timeToCurrent < 60000) {
                        getString(R.string.tiempo_historial_segundos, timeToCurrent / 1000)
                    }
                    else {
                        val minutes = timeToCurrent / 1000 / 60
                        getString(R.string.tiempo_historial_minutos, minutes)
                    }
                }
            }

            // The callback receives the Song, not the SongHistory entry, so the play time is not
            // passed on.
            holder.itemView.setOnClickListener {
                onSongClick(song)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when(viewType) {
            0 -> {
                val binding = ItemTitleRecentlyPlayedBinding.inflate(inflater, parent, false)
                HistoryTitleViewHolder(binding)
            }
            else -> {
                val binding = ItemRecentlyPlayedBinding.inflate(inflater, parent, false)
                RecentlyPlayedViewHolder(binding)
            }
        }
    }

    /**
     * getItemCount and onBindViewHolder both read the list through this method, which keeps the
     * count and the indexing in step.
     */
    fun getHistory(): List<SongHistory> {
        return items
    }
}
