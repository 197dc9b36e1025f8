// Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit), which no registry serves: runs ffmpeg commands through the
// system's ffmpeg binary, synchronously or on a background thread, and cancels them by session id.
package com.arthenica.ffmpegkit;

public final class FFmpegKit {

    private FFmpegKit() {
    }

    public static FFmpegSession execute(String command) {
        return executeWithArguments(FFmpegKitConfig.parseArguments(command));
    }

    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegSession session = new FFmpegSession(arguments, null);
        FFmpegKitConfig.run(session);
        return session;
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback) {
        return executeWithArgumentsAsync(FFmpegKitConfig.parseArguments(command), completeCallback);
    }

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        FFmpegSession session = new FFmpegSession(arguments, completeCallback);
        // Only the callback passed in is called here, unlike ffmpeg-kit, which also calls the
        // global session complete callback set on FFmpegKitConfig.
        FFmpegKitConfig.EXECUTOR.execute(() -> {
            FFmpegKitConfig.run(session);
            if (completeCallback != null) {
                completeCallback.apply(session);
            }
        });
        return session;
    }

    public static void cancel(long sessionId) {
        AbstractSession session = FFmpegKitConfig.RUNNING.get(sessionId);
        if (session != null) {
            session.returnCode = new ReturnCode(ReturnCode.CANCEL);
            Process process = session.process;
            if (process != null) {
                process.destroy();
            }
        }
    }

    public static void cancel() {
        for (Long id : FFmpegKitConfig.RUNNING.keySet()) {
            cancel(id);
        }
    }
}
