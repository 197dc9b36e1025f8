/*
 * Handles the end of an FFmpeg trim session by clearing the shared active session and reporting to
 * the listener: on success it passes the output path and duration given at construction, otherwise
 * it calls onCancel. The listener is held weakly, so a collected listener receives nothing.
 */
package app.trimmer;

import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;

import java.lang.ref.WeakReference;

import app.ffmpeg.FfmpegSessionHolder;

public final class TrimCompleteCallback implements FFmpegSessionCompleteCallback {
    public final WeakReference<TrimListener> listenerRef;
    public final String outputPath;
    public final double duration;

    public TrimCompleteCallback(WeakReference<TrimListener> listenerRef, String outputFilePath, double lastTotalDuration) {
        this.listenerRef = listenerRef;
        this.outputPath = outputFilePath;
        this.duration = lastTotalDuration;

    }

    @Override
    public void apply(FFmpegSession session) {
        ReturnCode returnCode = session.getReturnCode();
        TrimListener trimListener = listenerRef.get();
        // Cleared before the listener check so the active session is reset even when nobody is
        // listening any more.
        FfmpegSessionHolder.session = null;

        if (trimListener == null) {
            return;
        }
        if (ReturnCode.isSuccess(returnCode)) {
            trimListener.onTrimSuccess(outputPath, duration);
        } else if (ReturnCode.isCancel(returnCode)) {
            // 如果被取消，则执行下列操作
            trimListener.onCancel();
        } else {
            // A failure is logged with the full session log but reported to the listener the same
            // way as a cancel.
            Log.e("FFmpegKit", "Trim failed:\n" + session.getAllLogsAsString());
            trimListener.onCancel();
        }
    }
}
