/*
 * Passes an edited name and the timbre id to editTimbreTitleBlock inside the popup's lifecycle
 * scope, which cancels the work when that lifecycle is destroyed.
 */
package com.yt.aispeed.pop.ai_broadcast

import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch

class TimbreTitleCallback(val popup: DubHistoryPopup, val timbreId: String) :
    (String) -> Unit {
    override fun invoke(input: String) {
        popup.lifecycle.coroutineScope.launch {
            popup.editTimbreTitleBlock.invoke(input, timbreId, popup)
        }
    }
}
