/*
 * A failure result that holds an optional exception and prints as Failure(error=...).
 */
package com.yt.aispeed.pop

import app.util2.TextViewUtils

data class ResultFailure(val error: Exception?) : TextViewUtils() {
    override fun toString(): String = "Failure(error=$error)"
}
