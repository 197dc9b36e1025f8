// Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit): where a session is in its life.
package com.arthenica.ffmpegkit;

public enum SessionState {
    CREATED, RUNNING, FAILED, COMPLETED
}
