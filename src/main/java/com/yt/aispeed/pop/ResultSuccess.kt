/*
 * A success result that holds an optional File and prints as Success(file=...).
 */
package com.yt.aispeed.pop

import app.util2.TextViewUtils
import java.io.File

data class ResultSuccess(val file: File?) : TextViewUtils() {
    override fun toString(): String = "Success(file=$file)"
}
