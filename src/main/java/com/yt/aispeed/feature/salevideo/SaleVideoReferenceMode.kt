/*
 * How the hot-replica screen gets its reference video: a pasted link (URL) or a video picked from
 * the phone (LOCAL).
 */
package com.yt.aispeed.feature.salevideo

enum class SaleVideoReferenceMode {
    URL,
    LOCAL
}
