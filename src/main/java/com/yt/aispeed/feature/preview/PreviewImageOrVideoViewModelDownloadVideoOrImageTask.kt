/*
 * Runs a FileDownloader download and posts each of its events to the view model's result LiveData,
 * which initObserve renders.
 */
package com.yt.aispeed.feature.preview

import com.yt.aispeed.utils.FileDownloader
import com.yt.aispeed.utils.FileDownloader.FileType

internal suspend fun downloadVideoOrImageTask(
    viewModel: PreviewImageOrVideoViewModel,
    url: String,
    fileType: FileType
) {
    FileDownloader.downloadFile(url, fileType) { downloadEvent ->
        viewModel.result.postValue(downloadEvent)
    }
}
