/*
 * The action TrialClickListener hands to TrialDetailsActivity.requireGenerationPermission for the
 * trial screen's bottom buttons: mode 1 (Save) saves the trial video to the album, mode 2
 * (Publish) saves it and then shows the Douyin publish guide. The trial keeps its watermark, so
 * the watermarked video is the one saved. The buttons stay disabled while the download overlay is
 * up; its dismiss, confirm and cancel callbacks (DownloadOverlayConfigurator) enable them again.
 */
package com.yt.aispeed.feature.generated.trial

import app.util.CommonUtils
import com.yt.aispeed.pop.VideoDownloadOverlayDialog
import com.yt.aispeed.utils.buildVideoFileName

class CreateCallback(
    private val activity: TrialDetailsActivity,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        val url = activity.viewModel.works.value?.watermarkVideoUrl
        if (url.isNullOrBlank()) {
            CommonUtils.showToast("视频地址为空,请稍候重试~")
            return
        }
        val downloadMode = if (mode == 1) VideoDownloadOverlayDialog.DownloadMode.DOWNLOAD_ONLY
        else VideoDownloadOverlayDialog.DownloadMode.PUBLISH_TO_DOUYIN
        activity.setBottomButtonsEnabled(false)
        VideoDownloadOverlayDialog.showOverlay(
            activity,
            DownloadOverlayConfigurator(url, downloadMode, buildVideoFileName(url, "_ai_mark"), activity)
        )
    }
}
