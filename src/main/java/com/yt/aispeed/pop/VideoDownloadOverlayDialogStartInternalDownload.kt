/*
 * Hands downloadConfig's name, fileType and savedPath to FileDownloader.saveToAlbum as a video,
 * with the dialog's onDownloadEvent as listener.
 */
package com.yt.aispeed.pop

import com.yt.aispeed.utils.FileDownloader

internal suspend fun VideoDownloadOverlayDialog.startInternalDownloadBody() {
    FileDownloader.saveToAlbum(
        fileUrl       = downloadConfig.name,
        fileType      = downloadConfig.fileType,
        useMediaStore = true,
        fileName      = downloadConfig.savedPath,
        onProgress    = { onDownloadEvent(it) },
    )
}
