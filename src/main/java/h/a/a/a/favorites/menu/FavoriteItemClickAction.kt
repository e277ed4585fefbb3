/*
 * Opens a bottom menu for a clicked favorite, passing the favorite as a serialized argument and
 * the holder's fragment as the menu's listener.
 */
package h.a.a.a.favorites.menu

import android.os.Bundle
import app.data.dao.FavoriteDb
import com.galbetec.lofi.ui.favorites.favmenu.FavoriteBottomMenu

class FavoriteItemClickAction(private val holder: FavoritesFragmentHolder) :
    ((FavoriteDb) -> Unit) {
    override fun invoke(favorite: FavoriteDb) {
        val activity = holder.fragment.requireActivity()
        // The tag lookup stops repeat taps from stacking a second menu.
        if (activity.supportFragmentManager.findFragmentByTag("FavoritesBottomMenu") == null) {
            FavoriteBottomMenu().apply {
                arguments = Bundle().apply { putSerializable("favorite", favorite) }
                listener = holder.fragment
            }.show(holder.fragment.requireActivity().supportFragmentManager, "FavoritesBottomMenu")
        }
    }
}
