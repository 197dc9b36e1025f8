// Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit): an ffmpeg run and the callback told when it ends.
package com.arthenica.ffmpegkit;

public class FFmpegSession extends AbstractSession {

    private final FFmpegSessionCompleteCallback completeCallback;

    public FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        super(arguments);
        this.completeCallback = completeCallback;
    }

    public static FFmpegSession create(String[] arguments) {
        return new FFmpegSession(arguments, null);
    }

    public FFmpegSessionCompleteCallback getCompleteCallback() {
        return completeCallback;
    }
}
