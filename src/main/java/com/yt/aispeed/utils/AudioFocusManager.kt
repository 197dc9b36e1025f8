/*
 * Holds an AudioPlayer's audio focus state: the strategy to follow on focus changes, whether a
 * focus loss paused or ducked the player, and the volume to restore. AudioFocusChangeHandler is the
 * listener Android calls and reads and writes these fields; abandonFocus gives the focus back.
 */
package com.yt.aispeed.utils

import android.content.Context
import android.media.AudioManager

class AudioFocusManager(context: Context, @JvmField val player: AudioPlayer) {

    // PAUSE pauses on every loss, DUCK lowers the volume on a duckable loss, IGNORE never reacts.
    enum class AudioFocusStrategy { PAUSE, DUCK, IGNORE }

    // Ordinals as AudioFocusChangeHandler maps Android's focus codes.
    enum class AudioFocusState { GAINED, LOST, LOST_TRANSIENT, LOST_TRANSIENT_CAN_DUCK }

    private val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @JvmField
    var strategy: AudioFocusStrategy = AudioFocusStrategy.IGNORE

    @JvmField
    var pausedForFocus: Boolean = false

    @JvmField
    var ducked: Boolean = false

    @JvmField
    var savedVolume: Float = 1.0f

    @JvmField
    var duckFactor: Float = 0.2f

    // The listener registered with AudioManager; null once the player is destroyed.
    var callback: AudioManager.OnAudioFocusChangeListener? = AudioFocusChangeHandler(this)

    @Suppress("DEPRECATION")
    fun abandonFocus() {
        callback?.let { audioManager.abandonAudioFocus(it) }
        pausedForFocus = false
        ducked = false
    }
}
