/*
 * Told by AudioRecorder when recording goes wrong: 0 when the microphone could not be opened or
 * read, 1 when the recorded file could not be written or finished.
 */
package com.yt.aispeed.utils;

public interface RecordingCallback {
    void onRecordingStateChanged(int i);
}
