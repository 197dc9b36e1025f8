/*
 * Runs a FileDownloader download and posts its events to the view model's result LiveData, which
 * initObserve renders: START first, each PROGRESS the downloader reports, then SUCCESS with the
 * saved file (its path, or its media-store address on Android 10+) or FAILURE with the error.
 */
package com.yt.aispeed.feature.preview

import com.yt.aispeed.utils.DownloadEvent
import com.yt.aispeed.utils.FileDownloader
import com.yt.aispeed.utils.FileDownloader.DownloadStatus
import com.yt.aispeed.utils.FileDownloader.FileType
import java.io.File

internal suspend fun downloadVideoOrImageTask(
    viewModel: PreviewImageOrVideoViewModel,
    url: String,
    fileType: FileType
) {
    viewModel.result.postValue(DownloadEvent(DownloadStatus.START, fileType))
    FileDownloader.downloadFile(url, fileType) { downloadEvent ->
        viewModel.result.postValue(downloadEvent)
    }.onSuccess { path ->
        viewModel.result.postValue(DownloadEvent(DownloadStatus.SUCCESS, fileType, 100, File(path)))
    }.onFailure { e ->
        viewModel.result.postValue(DownloadEvent(DownloadStatus.FAILURE, fileType, error = e as? Exception ?: Exception(e)))
    }
}
