/*
 * Runs the follow-up step once the AI extend popup has been dismissed: kind 0 passes the generated
 * content text to confirm and reports a usage event, and any other kind calls f(130) on the
 * popup's scroll view.
 */
package com.yt.aispeed.pop.config.create_story_video

import com.yt.aispeed.analytics.core.AnalyticsReporter

/** Runs after the AI extend popup is dismissed; [kind] selects the action. */
class AiExtendConfirmRunnable(
    val popup: AiExtendPopup,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                val popup = this.popup
                popup.confirm(popup.binding.contentText.text.toString())
                AnalyticsReporter.reportEvent("speed_oneFilming_ExtensionUse_click")
            }

            else -> {
                // 130 == View.FOCUS_DOWN
                this.popup.binding.scrollView.fullScroll(130)
            }
        }
    }
}
