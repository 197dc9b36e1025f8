/*
 * Receives each extracted frame on the worker thread and posts a ThumbReadyRunnable to the UI
 * thread under the extraction task's id; null frames are dropped and the interval argument is
 * ignored.
 */
package app.trimmer;

import android.graphics.Bitmap;

import com.yt.aispeed.widget.videotrimmer.VideoTrimmerView;

import iknow.android.utils.callback.SingleCallback;
import iknow.android.utils.thread.UiThreadExecutor;


public final class ThumbReadyCallback implements SingleCallback {

    public final VideoTrimmerView trimmerView;

    public ThumbReadyCallback(VideoTrimmerView trimmerView) {
        this.trimmerView = trimmerView;
    }

    @Override
    public void onSingleCallback(Object bitmap, Object interval) {
        if (bitmap == null) {
            return;
        }
        UiThreadExecutor.runTask("video_trimmer_shoot_video_thumb", () -> trimmerView.addThumb((Bitmap) bitmap), 0L);
    }
}
