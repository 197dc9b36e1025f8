/*
 * Configures the video download overlay when called with its PopupStateHolder. It first fills the
 * handler parameters with the file name, type, mode and save path. It then attaches dismiss,
 * confirm and cancel callbacks that act on the details activity.
 */
package com.yt.aispeed.feature.generated.works

import app.util.CommonUtils
import com.yt.aispeed.R
import com.yt.aispeed.pop.PopupStateHolder
import com.yt.aispeed.pop.VideoDownloadOverlayDialog.DownloadExecutionMode
import com.yt.aispeed.pop.VideoDownloadOverlayDialog.DownloadMode
import com.yt.aispeed.pop.VideoDownloadOverlayDialog.PublishGuideStrategy
import com.yt.aispeed.utils.FileDownloader.FileType
import java.io.File

class MyWorksDownloadOverlayCallback(
    private val url: String,
    private val fileType: FileType,
    private val downloadMode: DownloadMode,
    private val fileName: String,
    private val activity: MyWorksDetailsActivity,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val holder = p1 as PopupStateHolder
        val params = holder.handlers
        params.name = url
        params.fileType = fileType
        params.downloadMode = downloadMode
        params.savedPath = fileName
        // Runs the download internally, shows the publish guide at once and uses a 1500 ms delay.
        params.executionMode = DownloadExecutionMode.INTERNAL
        params.publishGuideStrategy = PublishGuideStrategy.SHOW_IMMEDIATELY
        params.delayMillis = 1500L

        val callbacks = holder.callbacks
        val host = activity
        callbacks.onDismiss = { }
        // Confirm routes to case 15 of MyWorksDetailsCallbacks, which shows a toast with the saved
        // file's path.
        callbacks.onConfirm = MyWorksDetailsCallbacks(host, 15)
        callbacks.onCancel = { _: Any? -> CommonUtils.showToast(host.getString(R.string.save_fail)) }
    }
}
