/*
 * A failure result that holds an optional exception and prints as Failure(error=...).
 */
package com.yt.aispeed.pop


data class ResultFailure(val error: Exception?) : DownloadUiState() {
    override fun toString(): String = "Failure(error=$error)"
}
