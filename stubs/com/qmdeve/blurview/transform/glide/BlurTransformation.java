/*
 * Stands in for com.qmdeve.blurview.transform.glide.BlurTransformation (QmDeve BlurView, not served
 * by the registry): a Glide transformation that blurs the image by radius (pixels of the image),
 * working on a quarter-size copy and scaling it back up.
 */
package com.qmdeve.blurview.transform.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.qmdeve.blurview.BlurNative;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Shrinks the bitmap to a quarter of its width and height, blurs it with the radius divided by
 * four (20 gives 5), then scales it back to full size; equality, hash and cache key depend on the
 * radius.
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.qmdeve.blurview.transform.glide.BlurTransformation";
    private static final int SAMPLE = 4;
    private final float radius;

    public BlurTransformation(float radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Bitmap small = pool.get(Math.max(1, w / SAMPLE), Math.max(1, h / SAMPLE), Bitmap.Config.ARGB_8888);
        new Canvas(small).drawBitmap(toTransform, null, new Rect(0, 0, small.getWidth(), small.getHeight()), paint);
        BlurNative.blur(small, Math.round(radius / SAMPLE));
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(small, null, new Rect(0, 0, w, h), paint);
        pool.put(small);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
