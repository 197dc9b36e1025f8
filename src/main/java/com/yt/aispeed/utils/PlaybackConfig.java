/*
 * Immutable playback settings for speed, volume, pitch and looping, compared by value.
 */
package com.yt.aispeed.utils;

public final class PlaybackConfig {
    public final float speed;
    public final float volume;
    public final float pitch;
    public final boolean loop;

    public PlaybackConfig(float speed, float volume, float pitch, boolean loop) {
        this.speed = speed;
        this.volume = volume;
        this.pitch = pitch;
        this.loop = loop;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof PlaybackConfig) {
            PlaybackConfig other = (PlaybackConfig) o;
            // Float.compare treats NaN as equal to NaN but 0.0f as unequal to -0.0f, unlike ==.
            // Float.hashCode draws the same distinctions, which keeps hashCode consistent with
            // equals.
            if (Float.compare(speed, other.speed) == 0 && Float.compare(volume, other.volume) == 0 && Float.compare(pitch, other.pitch) == 0 && loop == other.loop) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(speed) * 31;
        result = (Float.hashCode(volume) + result) * 31;
        result = (Float.hashCode(pitch) + result) * 31;
        result = (Boolean.hashCode(loop) + result) * 31;
        // enableCache is always true
        result = (Boolean.hashCode(true) + result) * 31;
        // The constant true and IGNORE terms shift every hash by the same amount, so they never
        // tell two configs apart; toString likewise always prints the same fixed strategy.
        return AudioFocusManager.AudioFocusStrategy.IGNORE.hashCode() + result;
    }

    @Override
    public final String toString() {
        AudioFocusManager.AudioFocusStrategy strategy = AudioFocusManager.AudioFocusStrategy.IGNORE;
        return "PlaybackConfig(speed=" + speed + ", volume=" + volume + ", pitch=" + pitch + ", loop=" + loop
                + ", enableCache=true, audioFocusStrategy=" + strategy + ")";
    }
}
