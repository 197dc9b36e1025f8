/*
 * Downloads a file of the given type in the view model's scope and forwards each progress update
 * to onDownloadProgress.
 */
package com.yt.aispeed.feature.create.creativespecialeffects

import androidx.lifecycle.viewModelScope
import com.yt.aispeed.utils.FileDownloader
import kotlinx.coroutines.launch

internal fun CreativeSpecialEffectsViewModel.downloadVideoOrImage(url: String, fileType: FileDownloader.FileType) {
    viewModelScope.launch {
        FileDownloader.downloadFile(
            url,
            fileType
        ) { onDownloadProgress(it) }
            .onSuccess { }
    }
}
