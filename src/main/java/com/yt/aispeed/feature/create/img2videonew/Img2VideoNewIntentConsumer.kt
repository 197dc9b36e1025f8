/*
 * Handles a new intent for an existing activity. It stores the intent first, so later getIntent()
 * calls return it rather than the starting intent, and then routes it.
 */
package com.yt.aispeed.feature.create.img2videonew

import android.content.Intent
import androidx.core.util.Consumer as ValueConsumer

/**
 * Intent onNewIntent 消费者
 */
internal class Img2VideoNewIntentConsumer(
    private val activity: Img2VideoNewActivity
) : ValueConsumer<Intent> {

    override fun accept(intent: Intent) {
        activity.setIntent(intent)
        activity.handleRouteIntent(intent)
    }
}
