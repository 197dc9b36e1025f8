/*
 * Reacts to Android audio focus changes by pausing, resuming or lowering the volume of the
 * AudioFocusManager's AudioPlayer. It reads the manager's strategy and updates the manager's
 * pausedForFocus, ducked and savedVolume fields. Those fields record what this handler did, so
 * that a later focus gain undoes exactly that. Strategy IGNORE and unrecognised focus codes leave
 * everything untouched.
 */
package com.yt.aispeed.utils;

import android.media.AudioManager;

import kotlin.NoWhenBranchMatchedException;

public final class AudioFocusChangeHandler implements AudioManager.OnAudioFocusChangeListener {

    public final AudioFocusManager focusManager;

    public AudioFocusChangeHandler(AudioFocusManager audioFocusManager) {
        this.focusManager = audioFocusManager;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int i) {
        AudioFocusManager audioFocusManager = this.focusManager;
        AudioPlayer audioPlayer = audioFocusManager.player;
        AudioFocusManager.AudioFocusStrategy audioFocusStrategy = audioFocusManager.strategy;
        if (audioFocusStrategy != AudioFocusManager.AudioFocusStrategy.IGNORE) {
            // Maps the AudioManager codes -3, -2, -1 and 1 to LOST_TRANSIENT_CAN_DUCK,
            // LOST_TRANSIENT, LOST and GAINED; any other code, such as 2, yields null and the
            // event is ignored.
            AudioFocusManager.AudioFocusState audioFocusState = i != -3 ? i != -2 ? i != -1 ? i == 1 ? AudioFocusManager.AudioFocusState.GAINED : null : AudioFocusManager.AudioFocusState.LOST : AudioFocusManager.AudioFocusState.LOST_TRANSIENT : AudioFocusManager.AudioFocusState.LOST_TRANSIENT_CAN_DUCK;
            if (audioFocusState != null) {
                int ordinal = audioFocusStrategy.ordinal();
                // Strategy ordinal 0 never lowers the volume: every loss, duckable or not, pauses
                // playback that is running.
                if (ordinal == 0) {
                    int ordinal2 = audioFocusState.ordinal();
                    // pausedForFocus is set only when this handler paused active playback, so a
                    // gain resumes audio that a focus loss stopped but not audio that was already
                    // paused; a leftover duck is undone using savedVolume.
                    if (ordinal2 == 0) {
                        if (audioFocusManager.pausedForFocus) {
                            audioPlayer.resumeAfterSystemPause();
                        }
                        audioFocusManager.pausedForFocus = false;
                        if (audioFocusManager.ducked) {
                            audioPlayer.applyPlaybackParams(audioPlayer.getSpeed(), audioPlayer.getPitch(), audioFocusManager.savedVolume);
                        }
                        audioFocusManager.ducked = false;
                    } else if (ordinal2 == 1 || ordinal2 == 2) {
                        if (audioPlayer.isPlaying()) {
                            audioPlayer.pauseBySystem();
                            audioFocusManager.pausedForFocus = true;
                        }
                    } else if (ordinal2 == 3) {
                        if (audioPlayer.isPlaying()) {
                            audioPlayer.pauseBySystem();
                            audioFocusManager.pausedForFocus = true;
                        }
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                } else if (ordinal == 1) {
                    // Strategy ordinal 1 ducks on the state with ordinal 3 and pauses on ordinals
                    // 1 and 2. On gain it restores the volume before resuming, so playback
                    // restarts at the saved level.
                    int ordinal3 = audioFocusState.ordinal();
                    if (ordinal3 == 0) {
                        if (audioFocusManager.ducked) {
                            audioPlayer.applyPlaybackParams(audioPlayer.getSpeed(), audioPlayer.getPitch(), audioFocusManager.savedVolume);
                        }
                        audioFocusManager.ducked = false;
                        if (audioFocusManager.pausedForFocus) {
                            audioPlayer.resumeAfterSystemPause();
                        }
                        audioFocusManager.pausedForFocus = false;
                    } else if (ordinal3 == 1) {
                        if (audioPlayer.isPlaying()) {
                            audioPlayer.pauseBySystem();
                            audioFocusManager.pausedForFocus = true;
                        }
                    } else if (ordinal3 == 2) {
                        if (audioPlayer.isPlaying()) {
                            audioPlayer.pauseBySystem();
                            audioFocusManager.pausedForFocus = true;
                        }
                    } else if (ordinal3 == 3) {
                        // The !ducked guard means repeated duck events save and scale the volume
                        // only once. Example: with volume 0.8 and duckFactor 0.2, playback drops
                        // to 0.16, and a later gain applies the saved 0.8.
                        if (audioPlayer.isPlaying() && !audioFocusManager.ducked) {
                            float volume = audioPlayer.getVolume();
                            audioFocusManager.savedVolume = volume;
                            audioPlayer.applyPlaybackParams(audioPlayer.getSpeed(), audioPlayer.getPitch(), volume * audioFocusManager.duckFactor);
                            audioFocusManager.ducked = true;
                        }
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                } else if (ordinal != 2) {
                    // Strategy ordinal 2 does nothing here; any higher ordinal throws
                    // NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
    }
}
