/*
 * Wraps the favorites header layout. The adapter creates it for view type 0 and never binds data
 * to it.
 */
package app.ui.favorites

import androidx.recyclerview.widget.RecyclerView
import com.galbetec.lofiradio.databinding.ItemTitleFavoritesBinding

class FavoritesTitleViewHolder(binding : ItemTitleFavoritesBinding) :
    RecyclerView.ViewHolder(binding.root)
