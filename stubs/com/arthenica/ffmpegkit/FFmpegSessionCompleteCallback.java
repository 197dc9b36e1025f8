// Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit): called once an asynchronous ffmpeg run has ended.
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {

    void apply(FFmpegSession session);
}
