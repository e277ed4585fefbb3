package h.a.a.a.recent.menu

import androidx.fragment.app.Fragment

/**
 * The fragment whose activity shows the song menu.
 */
class RecentFragmentHolder(val fragment: Fragment)
