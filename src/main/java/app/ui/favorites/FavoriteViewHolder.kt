/*
 * Holds the inflated favorite row binding so the adapter can fill its views.
 */
package app.ui.favorites

import androidx.recyclerview.widget.RecyclerView
import com.galbetec.lofiradio.databinding.ItemFavoriteBinding

class FavoriteViewHolder(val binding: ItemFavoriteBinding) :
    RecyclerView.ViewHolder(binding.root)
