/*
 * Backs RecentlyPlayedAdapter.items. After each assignment it calls notifyDataSetChanged on that
 * adapter, which redraws every row, including the header.
 */
package app.ui.history

import com.galbetec.lofi.model.SongHistory
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class HistoryItemsObserver(
    private var initialValue : List<SongHistory>,
    value: List<SongHistory>,
    private val adapter: RecentlyPlayedAdapter
) : ObservableProperty<List<SongHistory>>(value){

    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<SongHistory>,
        newValue: List<SongHistory>
    ) {
        adapter.notifyDataSetChanged()
    }
}
