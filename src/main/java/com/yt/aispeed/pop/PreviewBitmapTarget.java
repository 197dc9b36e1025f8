/*
 * Glide target for Text2ImgExamplePreviewDialog. When a bitmap arrives, it shows the bitmap in the
 * binding's previewImage. Alongside that, it starts a Palette generation whose result goes to a
 * Text2ImgExamplePreviewListener for the dialog.
 */
package com.yt.aispeed.pop;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.request.transition.Transition;

import app.databinding.Text2ImgExamplePreviewDialogBinding;
import com.bumptech.glide.request.target.CustomTarget;

public final class PreviewBitmapTarget extends CustomTarget {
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
        this.holder.text2ImgExamplePreviewIvImg.setImageDrawable(drawable);
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        Text2ImgExamplePreviewListener listener = new Text2ImgExamplePreviewListener(this.dialog);
        // The palette is generated on AsyncTask's shared thread pool. The bitmap is shown right
        // after, without waiting for it.
        Palette.from(bitmap).generate(listener);
        this.holder.text2ImgExamplePreviewIvImg.setImageBitmap(bitmap);
    }
}
