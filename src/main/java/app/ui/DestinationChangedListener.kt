package app.ui

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.galbetec.lofi.MainActivity

/**
 * Expands the app bar, and with it the now-playing row, whenever another screen is shown.
 */
class DestinationChangedListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        MainActivity.getBinding(activity).appBar.setExpanded(true)
    }
}
