/*
 * Wraps the recently played header layout. The adapter creates it only for position 0.
 */
package app.ui.history

import androidx.recyclerview.widget.RecyclerView
import com.galbetec.lofiradio.databinding.ItemTitleRecentlyPlayedBinding

class HistoryTitleViewHolder(binding : ItemTitleRecentlyPlayedBinding) :
    RecyclerView.ViewHolder(binding.root)
