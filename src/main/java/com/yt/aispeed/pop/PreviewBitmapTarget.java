/*
 * Glide target for Text2ImgExamplePreviewDialog. When a bitmap arrives, it shows the bitmap in the
 * binding's previewImage. Alongside that, it starts a SaveBitmapTask whose result goes to a
 * Text2ImgExamplePreviewListener for the dialog.
 */
package com.yt.aispeed.pop;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import androidx.emoji2.text.v_2;

import java.util.concurrent.Executor;

import app.databinding.Text2ImgExamplePreviewDialogBinding;
import target.BaseImageTarget;
import tasks.SaveBitmapTask;

public final class PreviewBitmapTarget extends BaseImageTarget {
    public final Text2ImgExamplePreviewDialog dialog;
    public final Text2ImgExamplePreviewDialogBinding holder;

    public PreviewBitmapTarget(Text2ImgExamplePreviewDialog text2ImgExamplePreviewDialog, Text2ImgExamplePreviewDialogBinding text2ImgExamplePreviewDialogBinding) {
        this.dialog = text2ImgExamplePreviewDialog;
        this.holder = text2ImgExamplePreviewDialogBinding;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        // When Glide clears the load, the view gets the given drawable, so it stops showing a
        // bitmap that Glide may reuse.
        this.holder.previewImage.setImageDrawable(drawable);
    }

    @Override
    public final void onResourceReady(Object resource, com.bumptech.glide.request.transition.c_2 transition) {
        Bitmap[] bitmaps = new Bitmap[1];
        Bitmap bitmap = (Bitmap) resource;
        int stable = Text2ImgExamplePreviewDialog.$stable;
        v_2 builder = new v_2(bitmap);
        Text2ImgExamplePreviewListener listener = new Text2ImgExamplePreviewListener(this.dialog);
        AsyncTask task = new SaveBitmapTask(builder, listener);
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        bitmaps[0] = (Bitmap) builder.e;
        // The task runs on AsyncTask's shared thread pool with a one-element array holding
        // builder.e. The bitmap is shown right after, without waiting for the task.
        task.executeOnExecutor(executor, bitmaps);
        this.holder.previewImage.setImageBitmap(bitmap);
    }
}
