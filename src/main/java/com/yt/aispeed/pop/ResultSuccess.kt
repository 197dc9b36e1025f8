/*
 * A success result that holds an optional File and prints as Success(file=...).
 */
package com.yt.aispeed.pop

import java.io.File

data class ResultSuccess(val file: File?) : DownloadUiState() {
    override fun toString(): String = "Success(file=$file)"
}
