package h.a.a.a.favorites.menu

import com.galbetec.lofi.ui.favorites.FavoritesFragment

/**
 * The favourites screen, whose activity shows the favourite's menu and which hears of removals.
 */
class FavoritesFragmentHolder(val fragment: FavoritesFragment)
