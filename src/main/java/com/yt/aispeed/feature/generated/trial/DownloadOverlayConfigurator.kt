/*
 * Fills a PopupStateHolder for the video download overlay from values captured at construction.
 * The constructor text is set as the name and saved path, execution is internal, the publish guide
 * shows immediately, and the delay is 1500 ms. The dismiss, confirm and cancel callbacks are
 * routed back to the activity.
 */
package com.yt.aispeed.feature.generated.trial

import com.yt.aispeed.pop.PopupStateHolder
import com.yt.aispeed.pop.VideoDownloadOverlayDialog

/** Configures the trial download overlay UI. */
class DownloadOverlayConfigurator(
    private val title: String,
    private val downloadMode: VideoDownloadOverlayDialog.DownloadMode,
    private val description: String,
    private val activity: TrialDetailsActivity,
) : (PopupStateHolder) -> Unit {
    override fun invoke(holder: PopupStateHolder) {
        holder.handlers.apply {
            name = title
            this.downloadMode = this@DownloadOverlayConfigurator.downloadMode
            // The description argument is stored as the overlay's saved path.
            savedPath = description
            executionMode = VideoDownloadOverlayDialog.DownloadExecutionMode.INTERNAL
            publishGuideStrategy = VideoDownloadOverlayDialog.PublishGuideStrategy.SHOW_IMMEDIATELY
            delayMillis = 1500L
        }
        holder.callbacks.apply {
            onDismiss = { activity.onDownloadOverlayDismissed() }
            onConfirm = { _: Any? -> activity.onDownloadVideoPublishConfirm() }
            // Cancel passes the downloadMode captured at construction, so the activity learns
            // which mode the user declined.
            onCancel = { _: Any? -> activity.onDownloadVideoPublishCancel(downloadMode) }
        }
    }
}
