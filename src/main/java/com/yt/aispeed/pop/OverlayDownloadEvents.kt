/*
 * Turns the download events of the overlay's own download into its UI states: START and PROGRESS
 * become DownloadingState, SUCCESS a ResultSuccess with the file, FAILURE a ResultFailure. Events
 * after release are dropped; before the views exist only the latest state is kept, otherwise it is
 * rendered on the UI thread. (The same mapping as DialogActionHandler's download mode, without the
 * dispatcher's other modes.)
 */
package com.yt.aispeed.pop

import com.yt.aispeed.utils.DownloadEvent
import com.yt.aispeed.utils.FileDownloader

internal fun VideoDownloadOverlayDialog.onDownloadEvent(event: DownloadEvent) {
    val uiState = when (event.status) {
        FileDownloader.DownloadStatus.START -> DownloadingState(0)
        FileDownloader.DownloadStatus.PROGRESS -> DownloadingState(event.progress)
        FileDownloader.DownloadStatus.SUCCESS -> ResultSuccess(event.file)
        FileDownloader.DownloadStatus.FAILURE -> ResultFailure(event.error)
    }
    if (isReleased) return
    if (binding == null) {
        pendingUiState = uiState
    } else {
        post { renderUiState(uiState) }
    }
}
