/*
 * What an AudioPlayer tells its errorListener: a playback error, and the natural end of a track
 * played without repeat.
 */
package com.yt.aispeed.utils

interface CacheMarker {
    fun onPlayError(e: Exception)

    fun onPlayComplete()
}
