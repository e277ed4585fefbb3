package app.ui

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Reselecting the current tab does nothing, so its screen is not rebuilt.
 */
object NoOpNavListener : BottomNavigationView.OnNavigationItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) {}
}
