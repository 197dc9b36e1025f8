/*
 * Mutable settings for VideoDownloadOverlayDialog, defaulting to a video that is only downloaded,
 * run internally, with the publish guide shown at once.
 */
package com.yt.aispeed.pop

import com.yt.aispeed.utils.FileDownloader

class VideoDownloadConfig {
    var name: String = ""
    var fileType = FileDownloader.FileType.VIDEO
    var downloadMode = VideoDownloadOverlayDialog.DownloadMode.DOWNLOAD_ONLY
    var executionMode = VideoDownloadOverlayDialog.DownloadExecutionMode.INTERNAL
    var publishGuideStrategy = VideoDownloadOverlayDialog.PublishGuideStrategy.SHOW_IMMEDIATELY
    /**
     * Unlike the other fields this one is a val, so it always keeps its default.
     */
    val publishFailureDismissStrategy = VideoDownloadOverlayDialog.PublishFailureDismissStrategy.BUTTON_OR_DEFAULT_DISMISS
    /**
     * Delay in milliseconds, 1500 unless changed; savedPath stays null until assigned.
     */
    var delayMillis: Long = 1500
    var savedPath: String? = null
}
