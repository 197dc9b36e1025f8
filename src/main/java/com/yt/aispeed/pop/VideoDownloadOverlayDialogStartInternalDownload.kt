/*
 * Hands downloadConfig's name, fileType and savedPath to FileDownloader.saveToAlbum as a video,
 * with a DialogActionHandler on this dialog as listener.
 */
package com.yt.aispeed.pop

import com.yt.aispeed.utils.FileDownloader

internal suspend fun VideoDownloadOverlayDialog.startInternalDownloadBody() {
    FileDownloader.saveToAlbum(
        url      = downloadConfig.name,
        fileType = downloadConfig.fileType,
        isVideo  = true,
        saveName = downloadConfig.savedPath,
        listener = DialogActionHandler(this@startInternalDownloadBody, 2),
    )
}
