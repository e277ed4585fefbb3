/*
 * Shows saved favorites in a RecyclerView under a single header row. Position 0 always maps to
 * view type 0 and a title holder, and every later position maps to the favorite at that position
 * minus one. Assigning items goes through FavoritesItemsObserver, which refreshes the whole list.
 * Tapping a row passes its FavoriteDb to the click callback.
 */
package app.ui.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.dao.FavoriteDb
import app.util.loadRoundedImage
import com.galbetec.lofiradio.R
import com.galbetec.lofiradio.databinding.ItemFavoriteBinding
import com.galbetec.lofiradio.databinding.ItemTitleFavoritesBinding

class FavoritesAdapter(
    items: List<FavoriteDb> = listOf(),
    private val onFavoriteClick: (FavoriteDb) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for favorite rows. It must stay different from 0, which getItemViewType and
     * onCreateViewHolder use for the header.
     */
    private var favoriteViewType: Int = 1
    /**
     * Replacing this list calls notifyDataSetChanged through the delegate's afterChange, so every
     * row is redrawn.
     */
    var items: List<FavoriteDb> by FavoritesItemsObserver(items, items, this)

    override fun getItemCount(): Int {
        // The header takes one extra slot, so an empty list still shows the title row.
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else favoriteViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header holders need no data, so only favorite rows are filled here.
        if (holder.itemViewType == favoriteViewType) {
            holder as FavoriteViewHolder
            // The header sits at position 0, so position 3 binds items[2].
            val favorite = items[position - 1]

            with(holder.binding) {
                coverImage.loadRoundedImage(
                    url = favorite.image,
                    cornerRadius = R.dimen.thumb_image_corner_radius
                )
                titleText.text = favorite.title?.capitalize()
                artistText.text = favorite.artist?.capitalize()
            }

            // The listener is set again on each bind, so a recycled row reports the favorite it
            // now shows.
            holder.itemView.setOnClickListener {
                onFavoriteClick(favorite)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            0 -> {
                val binding = ItemTitleFavoritesBinding.inflate(inflater, parent, false)
                FavoritesTitleViewHolder(binding)
            }
            else -> {
                val binding = ItemFavoriteBinding.inflate(inflater, parent, false)
                FavoriteViewHolder(binding)
            }
        }
    }
}
