/*
 * Callback told which favorite was removed once its deletion finishes.
 */
package h.a.a.a.favorites.menu.dialog

import app.data.dao.FavoriteDb

interface FavoriteRemovedListener {
    fun onFavoriteRemoved(favorite: FavoriteDb)
}
