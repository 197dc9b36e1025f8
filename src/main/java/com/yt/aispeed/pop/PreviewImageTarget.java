/*
 * Glide target whose mode decides what the view is and what happens to the resource. In mode 0 the
 * view is a Text2ImgExamplePreviewDialog and in mode 1 a VideoExamplePreviewDialog; the loaded
 * bitmap is only passed to a Palette generation. In any other mode the view is an ImageView that
 * displays the loaded Drawable.
 */
package com.yt.aispeed.pop;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.target.CustomTarget;

public final class PreviewImageTarget extends CustomTarget {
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
    public final void onResourceReady(Object obj, Transition transition) {
        int mode = this.mode;
        View view = this.view;
        switch (mode) {
            case 0: {
                Bitmap bitmap = (Bitmap) obj;
                Text2ImgExamplePreviewDialog text2ImgExamplePreviewDialog = (Text2ImgExamplePreviewDialog) view;
                Text2ImgExamplePreviewListener listener = new Text2ImgExamplePreviewListener(text2ImgExamplePreviewDialog);
                Palette.from(bitmap).generate(listener);
                return;
            }
            case 1: {
                Bitmap bitmap = (Bitmap) obj;
                VideoExamplePreviewDialog videoExamplePreviewDialog = (VideoExamplePreviewDialog) view;
                // The same background palette generation as mode 0, but the result goes to a
                // PopupCallbackHandler built for the video dialog with 4.
                PopupCallbackHandler handler = new PopupCallbackHandler(videoExamplePreviewDialog, 4);
                Palette.from(bitmap).generate(handler);
                return;
            }
            default:
                ((ImageView) view).setImageDrawable((Drawable) obj);
                return;
        }
    }
}
