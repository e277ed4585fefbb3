/*
 * Keeps the favorites list's empty view in step with its adapter. A full change, an insertion or a
 * removal each makes the view recheck whether it is empty.
 */
package h.a.a.a.favorites.adapter

import androidx.recyclerview.widget.RecyclerView
import com.galbetec.lofi.ui.custom.FavoritesRecyclerView

class FavoritesAdapterObserver(private val favoritesView: FavoritesRecyclerView) :
    RecyclerView.AdapterDataObserver() {
    override fun onChanged() = favoritesView.updateEmptyViewVisibility()
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
        favoritesView.updateEmptyViewVisibility()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
        favoritesView.updateEmptyViewVisibility()
}
