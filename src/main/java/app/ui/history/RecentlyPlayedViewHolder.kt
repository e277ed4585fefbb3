/*
 * Holds the history row binding so the adapter can set its thumbnail and texts.
 */
package app.ui.history

import androidx.recyclerview.widget.RecyclerView
import com.galbetec.lofiradio.databinding.ItemRecentlyPlayedBinding

class RecentlyPlayedViewHolder(val binding: ItemRecentlyPlayedBinding) :
    RecyclerView.ViewHolder(binding.root)
