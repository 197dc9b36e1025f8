/*
 * Single-method callback that AudioPlayer.updateState invokes only when the state actually
 * changes.
 */
package com.yt.aispeed.utils

/**
 * 播放状态监听器
 */
fun interface PlaybackStateListener {
    fun onPlaybackStateChange(newState: AudioPlayer.PlaybackState)
}
