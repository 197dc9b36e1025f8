/*
 * Glide target whose mode decides what the view is and what happens to the resource. In mode 0 the
 * view is a Text2ImgExamplePreviewDialog and in mode 1 a VideoExamplePreviewDialog; the loaded
 * bitmap is only passed to a SaveBitmapTask. In any other mode the view is an ImageView that
 * displays the loaded Drawable.
 */
package com.yt.aispeed.pop;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import androidx.emoji2.text.v_2;

import java.util.concurrent.Executor;

import target.BaseImageTarget;
import tasks.SaveBitmapTask;

public final class PreviewImageTarget extends BaseImageTarget {
    public final int mode;
    /**
     * The constructor does not check the view's type. A view that does not match the mode fails
     * with ClassCastException on the first callback that casts it.
     */
    public final View view;

    public PreviewImageTarget(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    private final void applyPlaceholder(Drawable drawable) {
    }

    private final void releasePlaceholder(Drawable drawable) {
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        // Modes 0 and 1 display nothing, so a cleared load needs no action; only the ImageView
        // mode swaps in the given drawable.
        switch (this.mode) {
            case 0:
                return;
            case 1:
                return;
            default:
                ((ImageView) this.view).setImageDrawable(drawable);
                return;
        }
    }

    @Override
    public final void onResourceReady(Object obj, com.bumptech.glide.request.transition.c_2 transition) {
        int mode = this.mode;
        View view = this.view;
        switch (mode) {
            case 0: {
                Bitmap[] bitmaps = new Bitmap[1];
                Bitmap bitmap = (Bitmap) obj;
                Text2ImgExamplePreviewDialog text2ImgExamplePreviewDialog = (Text2ImgExamplePreviewDialog) view;
                int stable = Text2ImgExamplePreviewDialog.$stable;
                v_2 builder = new v_2(bitmap);
                Text2ImgExamplePreviewListener listener = new Text2ImgExamplePreviewListener(text2ImgExamplePreviewDialog);
                AsyncTask task = new SaveBitmapTask(builder, listener);
                Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
                bitmaps[0] = (Bitmap) builder.e;
                task.executeOnExecutor(executor, bitmaps);
                return;
            }
            case 1: {
                Bitmap[] bitmaps = new Bitmap[1];
                Bitmap bitmap = (Bitmap) obj;
                v_2 builder = new v_2(bitmap);
                VideoExamplePreviewDialog videoExamplePreviewDialog = (VideoExamplePreviewDialog) view;
                // The same background save as mode 0, but the result goes to a
                // PopupCallbackHandler built for the video dialog with 4.
                PopupCallbackHandler handler = new PopupCallbackHandler(videoExamplePreviewDialog, 4);
                AsyncTask task = new SaveBitmapTask(builder, handler);
                Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
                bitmaps[0] = (Bitmap) builder.e;
                task.executeOnExecutor(executor, bitmaps);
                return;
            }
            default:
                ((ImageView) view).setImageDrawable((Drawable) obj);
                return;
        }
    }
}
