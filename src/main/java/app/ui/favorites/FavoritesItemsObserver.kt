/*
 * Backs FavoritesAdapter.items. After every assignment it calls notifyDataSetChanged on that
 * adapter, so the whole list redraws.
 */
package app.ui.favorites

import app.data.dao.FavoriteDb
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FavoritesItemsObserver(
    private var initialValue : List<FavoriteDb>,
    value: List<FavoriteDb>,
    private val adapter: FavoritesAdapter
) : ObservableProperty<List<FavoriteDb>>(value){

    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<FavoriteDb>,
        newValue: List<FavoriteDb>
    ) {
        adapter.notifyDataSetChanged()
    }
}
