/*
 * Translates ExoPlayer callbacks into AudioPlayer's own PlaybackState, checking the owner's state,
 * pauseReason and repeatEnabled so engine events do not override an explicit pause or stop. Every
 * change goes through owner.updateState, which drops duplicates and notifies the state listener.
 * Natural completion and engine errors are also reported back through owner.errorListener.
 */
package com.yt.aispeed.utils

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

/**
 * 播放器监听器
 */
class AudioPlayerListener(val owner: AudioPlayer) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> {
                // 只有在停止或错误状态下才重置为IDLE
                if (owner.state == AudioPlayer.PlaybackState.STOPPED || owner.state == AudioPlayer.PlaybackState.ERROR) {
                    owner.updateState(AudioPlayer.PlaybackState.IDLE)
                }
            }

            Player.STATE_BUFFERING -> {
                // 准备中或缓冲中状态
                if (owner.state == AudioPlayer.PlaybackState.IDLE) {
                    owner.updateState(AudioPlayer.PlaybackState.PREPARING)
                }
            }

            Player.STATE_READY -> {
                // 准备完成，根据实际播放状态设置
                owner.player?.let { exoPlayer ->
                    if (exoPlayer.playWhenReady && owner.pauseReason == AudioPlayer.PauseReason.NONE) {
                        owner.updateState(AudioPlayer.PlaybackState.PLAYING)
                    } else if (owner.pauseReason != AudioPlayer.PauseReason.NONE) {
                        owner.updateState(AudioPlayer.PlaybackState.PAUSED)
                    }
                }
            }

            Player.STATE_ENDED -> {
                // 音频播放完成
                if (!owner.repeatEnabled) {
                    owner.updateState(AudioPlayer.PlaybackState.COMPLETED)
                    // 播放完成回调
                    owner.errorListener?.onPlayComplete()
                }
                // 如果repeatMode是循环模式，ExoPlayer会自动重新开始播放
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying && owner.pauseReason == AudioPlayer.PauseReason.NONE) {
            owner.updateState(AudioPlayer.PlaybackState.PLAYING)
        } else if (!isPlaying && owner.pauseReason != AudioPlayer.PauseReason.NONE) {
            owner.updateState(AudioPlayer.PlaybackState.PAUSED)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        owner.updateState(AudioPlayer.PlaybackState.ERROR)
        owner.errorListener?.onPlayError(
            Exception("播放器错误: ${error.errorCodeName} - ${error.message}", error)
        )
    }
}
