/*
 * Back press on the maintenance screen: ends the activity and removes its task from the
 * recent-apps list, so the app is left instead of returning to an unusable screen.
 */
package com.yt.aispeed.feature.maintenance

import androidx.activity.OnBackPressedCallback

class MaintenanceBackPressedCallback(
    private val activity: ServiceMaintenanceActivity
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finishAndRemoveTask()
    }
}
