/*
 * Hands downloadConfig's name, fileType and savedPath to FileDownloader.saveToAlbum as a video,
 * with DialogActionHandler (mode 2) as listener. The downloader reports only progress, so its
 * result becomes the closing event: SUCCESS with the saved file (its media-store address on
 * Android 10+), or FAILURE with the error.
 */
package com.yt.aispeed.pop

import com.yt.aispeed.utils.DownloadEvent
import com.yt.aispeed.utils.FileDownloader
import java.io.File

internal suspend fun VideoDownloadOverlayDialog.startInternalDownloadBody() {
    val listener = DialogActionHandler(this, 2)
    FileDownloader.saveToAlbum(
        fileUrl       = downloadConfig.name,
        fileType      = downloadConfig.fileType,
        useMediaStore = true,
        fileName      = downloadConfig.savedPath,
        onProgress    = listener,
    ).onSuccess { path ->
        listener(DownloadEvent(FileDownloader.DownloadStatus.SUCCESS, downloadConfig.fileType, 100, File(path)))
    }.onFailure { e ->
        listener(DownloadEvent(FileDownloader.DownloadStatus.FAILURE, downloadConfig.fileType, error = e as? Exception ?: Exception(e)))
    }
}
