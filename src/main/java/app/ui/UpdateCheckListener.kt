/*
 * Handles the result of a Play Core update check. Anything other than an available update that
 * allows the IMMEDIATE type is ignored, and no flexible update is tried.
 */
package app.ui

import android.app.Activity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Starts an immediate update when one is available and that update type is allowed.
 */
class UpdateCheckListener(private val appUpdateManager: AppUpdateManager, private val activity: Activity) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            // Request code 1 is the code the activity's result callback receives when the update
            // flow finishes or is cancelled.
            appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, 1)
        }
    }
}
