// Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit): one ffmpeg run, with its arguments, state, output and return code.
package com.arthenica.ffmpegkit;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

public abstract class AbstractSession {

    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    protected final long sessionId = NEXT_ID.getAndIncrement();
    protected final String[] arguments;
    /**
     * This stub fills the log with the raw lines the ffmpeg process prints on stdout and stderr,
     * unlike ffmpeg-kit, which collects log entries through its log callbacks.
     */
    protected final StringBuffer logs = new StringBuffer();
    protected volatile SessionState state = SessionState.CREATED;
    protected volatile ReturnCode returnCode;
    protected volatile String failStackTrace;
    protected volatile Process process;

    protected AbstractSession(String[] arguments) {
        this.arguments = arguments;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String[] getArguments() {
        return arguments;
    }

    public String getCommand() {
        return FFmpegKitConfig.argumentsToString(arguments);
    }

    public SessionState getState() {
        return state;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    public String getAllLogsAsString() {
        return logs.toString();
    }

    public String getOutput() {
        return getAllLogsAsString();
    }

    public void cancel() {
        FFmpegKit.cancel(sessionId);
    }

    @Override
    public String toString() {
        return "Session{id=" + sessionId + ", state=" + state + ", returnCode=" + returnCode
                + ", arguments=" + Arrays.toString(arguments) + "}";
    }
}
