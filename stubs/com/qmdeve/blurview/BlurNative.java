/*
 * Stands in for com.qmdeve.blurview.BlurNative (QmDeve BlurView, not served by the registry),
 * whose blur is native code. Here the blur is a plain Java box blur (three passes, close to a
 * Gaussian), and drawBlurred draws a blurred snapshot of a source view behind a blur view; the
 * qmdeve and eightbitlab BlurView stand-ins and the Glide BlurTransformation share it.
 * newThread makes the worker threads of its thread factory.
 */
package com.qmdeve.blurview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class BlurNative {
    private static final float SCALE = 1f / 8f;
    private static boolean capturing;

    private BlurNative() {
    }

    public static Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "BlurNative");
        thread.setDaemon(true);
        return thread;
    }

    /** Blurs a mutable ARGB_8888 bitmap in place. */
    public static void blur(Bitmap bitmap, int radius) {
        if (radius < 1) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxPass(pixels, temp, w, h, radius, true);
            boxPass(temp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static void boxPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[start + Math.min(len - 1, Math.max(0, i)) * step];
                sa += p >>> 24; sr += (p >> 16) & 0xff; sg += (p >> 8) & 0xff; sb += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[start + i * step] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
                int add = in[start + Math.min(len - 1, i + r + 1) * step];
                int sub = in[start + Math.max(0, i - r) * step];
                sa += (add >>> 24) - (sub >>> 24);
                sr += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
                sg += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
                sb += (add & 0xff) - (sub & 0xff);
            }
        }
    }

    /**
     * Draws, over the bounds of view, the part of source that lies under it, blurred by radius
     * (in pixels), then overlayColor when it is not 0. Returns a bitmap to reuse on the next call.
     * Views drawn while the snapshot is taken (the blur view itself, if it lies inside source) are
     * not blurred again.
     */
    public static Bitmap drawBlurred(View view, View source, Canvas canvas, float radius, int overlayColor, Bitmap reuse) {
        if (capturing || source == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return reuse;
        }
        int bw = Math.max(1, (int) Math.ceil(view.getWidth() * SCALE));
        int bh = Math.max(1, (int) Math.ceil(view.getHeight() * SCALE));
        Bitmap bitmap = reuse;
        if (bitmap == null || bitmap.getWidth() != bw || bitmap.getHeight() != bh) {
            bitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
        }
        bitmap.eraseColor(0);
        int[] at = new int[2];
        int[] from = new int[2];
        view.getLocationInWindow(at);
        source.getLocationInWindow(from);
        Canvas snapshot = new Canvas(bitmap);
        snapshot.scale(SCALE, SCALE);
        snapshot.translate(from[0] - at[0], from[1] - at[1]);
        capturing = true;
        try {
            source.draw(snapshot);
        } finally {
            capturing = false;
        }
        blur(bitmap, Math.round(radius * SCALE));
        int save = canvas.save();
        canvas.scale(1f / SCALE, 1f / SCALE);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        canvas.restoreToCount(save);
        if (overlayColor != 0) {
            canvas.drawColor(overlayColor);
        }
        return bitmap;
    }
}
