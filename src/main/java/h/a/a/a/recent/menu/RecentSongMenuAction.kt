/*
 * Shows the recent-song bottom menu for a clicked song, built through
 * RecentBottomMenu.newInstance.
 */
package h.a.a.a.recent.menu

import com.galbetec.lofi.model.Song
import com.galbetec.lofi.ui.recently.recentmenu.RecentBottomMenu

class RecentSongMenuAction(private val holder: RecentFragmentHolder) : ((Song) -> Unit) {
    override fun invoke(song: Song) {
        with(holder.fragment.requireActivity()) {
            // Because the tag is checked first, a second tap while the menu is open opens nothing.
            if (supportFragmentManager.findFragmentByTag("RecentBottomMenu") == null) {
                RecentBottomMenu.newInstance(song)
                    .show(holder.fragment.requireActivity().supportFragmentManager,
                        "RecentBottomMenu")
            }
        }
    }
}
