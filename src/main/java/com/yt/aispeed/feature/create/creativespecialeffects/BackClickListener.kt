/*
 * Logs a back-click analytics event first and then finishes the creative special effects activity,
 * so the event is always recorded before closing.
 */
package com.yt.aispeed.feature.create.creativespecialeffects

import android.view.View
import com.yt.aispeed.analytics.core.AnalyticsReporter

class BackClickListener(private val activity: CreativeSpecialEffectsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        AnalyticsReporter.reportEvent("speed_Creative_back_click")
        activity.finish()
    }
}
