/*
 * What the video download overlay shows: DownloadingState with its progress, then ResultSuccess
 * with the saved file or ResultFailure with the error. DialogActionHandler builds one from each
 * download event.
 */
package com.yt.aispeed.pop

abstract class DownloadUiState
