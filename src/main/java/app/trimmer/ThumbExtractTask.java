/*
 * Background task that opens a video by file path or content Uri and takes frameCount frames
 * evenly spaced from the start to durationMs. It scales each frame to thumbnail size and hands the
 * frames one at a time to a weakly held callback, together with the spacing. It stops early on
 * thread interrupt or once the callback has been collected, and it releases the retriever in every
 * case.
 */
package app.trimmer;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import iknow.android.utils.callback.SingleCallback;
import iknow.android.utils.thread.BackgroundExecutor;

import java.lang.ref.WeakReference;

/**
 * 获取视频帧任务
 */
public final class ThumbExtractTask extends BackgroundExecutor.Task {
    public final long durationMs;
    public final WeakReference<SingleCallback> callbackRef;
    public final int frameCount;
    public final String sourcePath;
    public final Context context;
    public final Uri sourceUri;

    public ThumbExtractTask(String source,
                            Context context, Uri uri, long durationMs, int frames, WeakReference<SingleCallback> callback) {
        // The id string is the same one ThumbReadyCallback uses when it posts frames to the UI
        // thread.
        super("video_trimmer_shoot_video_thumb", 0L, "");
        this.sourcePath = source;
        this.context = context;
        this.sourceUri = uri;
        this.durationMs = durationMs;
        this.frameCount = frames;
        this.callbackRef = callback;
    }

    @Override
    public void execute() {

        int count = frameCount;
        String filePath = sourcePath;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {
            // A non-empty path takes priority over the Uri; with neither, the task returns without
            // frames, but finally still releases the retriever.
            if (!TextUtils.isEmpty(filePath)) {
                retriever.setDataSource(filePath);
            } else if (context == null || sourceUri == null) {
                return;
            } else {
                retriever.setDataSource(context, sourceUri);
            }
            // 首尾帧之间等间隔取帧
            long interval = durationMs / (count - 1);
            // Frames run from 0 to durationMs at interval = durationMs / (count - 1), so 10000 ms
            // and 11 frames gives frames 1000 ms apart; a count of 1 divides by zero, and the
            // outer catch handles it.
            for (int i = 0; i < count && !Thread.currentThread().isInterrupted(); i++) {
                // getFrameAtTime takes microseconds, hence the factor of 1000: frame 3 at 1000 ms
                // spacing asks for 3,000,000 µs, snapped to the closest sync frame.
                long atTime = interval * i * 1000;
                Bitmap frame = retriever.getFrameAtTime(atTime, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

                if (frame != null) {
                    try {
                        // If scaling throws, the unscaled frame is still delivered.
                        frame =
                                Bitmap.createScaledBitmap(
                                        frame, TrimmerDimens.thumbWidthPx,
                                        TrimmerDimens.handleHeightPx,
                                        false);
                    } catch (Throwable error) {
                        error.printStackTrace();
                    }


                    SingleCallback singleCallback = callbackRef.get();
                    if (singleCallback == null) {
                        break;
                    }
                    // Only non-null frames are passed on, and the millisecond spacing is narrowed
                    // to int.
                    singleCallback.onSingleCallback(frame, (int) interval);
                }
            }
        } catch (Throwable error) {
            // Any other error is handed to the default uncaught-exception handler instead of being
            // dropped.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
        } finally {
            try {
                retriever.release();
            } catch (Throwable ignore) {
            }
        }
    }
}
