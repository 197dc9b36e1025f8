/*
 * Routes the generation result. Success with a bean saves the new voice under its name (save, which
 * then moves the popup to the dub page) via a lifecycle coroutine. Failure with a message shows it
 * as a toast and returns to page 1. Any other combination changes nothing.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import androidx.lifecycle.coroutineScope
import com.yt.aispeed.data.entity.BroadcastTimbreGenBean
import kotlinx.coroutines.launch
import app.util.CommonUtils

class SaveResultCallback(
    val fragment: TimbreReproductionStepThreeFragment
) : (Boolean, String, BroadcastTimbreGenBean?) -> Unit {

    override fun invoke(
        success: Boolean,
        message: String,
        bean: BroadcastTimbreGenBean?
    ) {
        if (success && bean != null) {
            fragment.lifecycle.coroutineScope.launch {
                fragment.save(bean)
            }
        } else if (message.isNotEmpty()) {
            CommonUtils.showToast(message)
            fragment.popup.selectPage(1)
        }
    }
}
