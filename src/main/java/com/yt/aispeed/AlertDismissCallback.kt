/*
 * Works as a click handler that calls dismissWith on the stored popup, passing a
 * SplashTaskRunnable of type 1 for the activity; the view and dialog arguments are ignored.
 */
package com.yt.aispeed

import android.view.View
import com.yt.aispeed.pop.AlertCenterDialog

/**
 * Dismisses [popup] with a [SplashTaskRunnable] for [activity].
 */
class AlertDismissCallback(
    val popup: AlertCenterDialog,
    val activity: SplashActivity
) : (View, AlertCenterDialog) -> Unit {
    override fun invoke(view: View, dialog: AlertCenterDialog) {
        popup.dismissWith(SplashTaskRunnable(activity, 1))
    }
}
