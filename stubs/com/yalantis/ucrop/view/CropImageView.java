// Stand-in for uCrop (com.github.yalantis:ucrop), which no registry serves: a TransformImageView with a crop frame of
// the target aspect ratio (0: the image's own) centred in the view, drawn over the dimmed image. It keeps the frame
// covered by the image and crops the framed part to the output Uri for real (Bitmap.createBitmap and compress).
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.OutputStream;

public class CropImageView extends TransformImageView {

    public static final float SOURCE_IMAGE_ASPECT_RATIO = 0f;
    public static final float DEFAULT_MAX_SCALE_MULTIPLIER = 10f;

    protected final RectF mCropRect = new RectF();
    protected float mTargetAspectRatio = SOURCE_IMAGE_ASPECT_RATIO;
    protected float mMinScale = 1f;
    protected float mMaxScale = DEFAULT_MAX_SCALE_MULTIPLIER;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final Path dimPath = new Path();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        dimPaint.setColor(0x8c000000);
    }

    public float getTargetAspectRatio() {
        return mTargetAspectRatio;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        if (mBitmap != null && getWidth() > 0) {
            onImageLaidOut();
        }
    }

    public RectF getCropRect() {
        return new RectF(mCropRect);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public float getMaxScale() {
        return mMaxScale;
    }

    @Override
    protected void onImageLaidOut() {
        float ratio = mTargetAspectRatio > 0 ? mTargetAspectRatio : mBitmap.getWidth() / (float) mBitmap.getHeight();
        float padding = 16 * getResources().getDisplayMetrics().density;
        float width = getWidth() - 2 * padding;
        float height = getHeight() - 2 * padding;
        if (width / height > ratio) {
            width = height * ratio;
        } else {
            height = width / ratio;
        }
        mCropRect.set((getWidth() - width) / 2f, (getHeight() - height) / 2f,
                (getWidth() + width) / 2f, (getHeight() + height) / 2f);
        mMinScale = Math.max(width / mBitmap.getWidth(), height / mBitmap.getHeight());
        mMaxScale = mMinScale * DEFAULT_MAX_SCALE_MULTIPLIER;
        Matrix matrix = new Matrix();
        matrix.postScale(mMinScale, mMinScale);
        matrix.postTranslate(mCropRect.centerX() - mBitmap.getWidth() * mMinScale / 2f,
                mCropRect.centerY() - mBitmap.getHeight() * mMinScale / 2f);
        setImageMatrix(matrix);
        if (mTransformImageListener != null) {
            mTransformImageListener.onScale(getCurrentScale());
            mTransformImageListener.onRotate(getCurrentAngle());
        }
        invalidate();
    }

    public void zoomInImage(float scale) {
        zoomInImage(scale, mCropRect.centerX(), mCropRect.centerY());
    }

    public void zoomInImage(float scale, float centerX, float centerY) {
        if (scale <= mMaxScale) {
            postScale(scale / getCurrentScale(), centerX, centerY);
        }
    }

    public void zoomOutImage(float scale) {
        zoomOutImage(scale, mCropRect.centerX(), mCropRect.centerY());
    }

    public void zoomOutImage(float scale, float centerX, float centerY) {
        if (scale >= mMinScale) {
            postScale(scale / getCurrentScale(), centerX, centerY);
        }
    }

    public void postRotate(float deltaAngle) {
        postRotate(deltaAngle, mCropRect.centerX(), mCropRect.centerY());
    }

    /** Stops any running animation; this stand-in moves the image at once, so there is none. */
    public void cancelAllAnimations() {
    }

    /** Scales up and moves the image, if needed, so that it covers the whole crop frame. */
    public void setImageToWrapCropBounds() {
        if (mBitmap == null || mCropRect.isEmpty()) {
            return;
        }
        float scale = getCurrentScale();
        if (scale < mMinScale) {
            postScale(mMinScale / scale, mCropRect.centerX(), mCropRect.centerY());
        }
        // The crop frame in image coordinates must lie within the image.
        Matrix inverse = new Matrix();
        mCurrentImageMatrix.invert(inverse);
        float[] corners = {mCropRect.left, mCropRect.top, mCropRect.right, mCropRect.top,
                mCropRect.right, mCropRect.bottom, mCropRect.left, mCropRect.bottom};
        inverse.mapPoints(corners);
        float dx = 0;
        float dy = 0;
        for (int i = 0; i < corners.length; i += 2) {
            dx = pushInside(dx, corners[i], mBitmap.getWidth());
            dy = pushInside(dy, corners[i + 1], mBitmap.getHeight());
        }
        if (dx != 0 || dy != 0) {
            float[] origin = {0, 0, dx, dy};
            mCurrentImageMatrix.mapPoints(origin);
            postTranslate(origin[0] - origin[2], origin[1] - origin[3]);
        }
    }

    private static float pushInside(float shift, float value, float max) {
        if (value + shift < 0) {
            return -value;
        }
        if (value + shift > max) {
            return max - value;
        }
        return shift;
    }

    /**
     * Draws the framed part of the image, at the image's own resolution, into a new bitmap and
     * writes it to the output Uri; the callback gets the Uri, the frame's offset in the image and
     * the size written.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat compressFormat, int compressQuality, BitmapCropCallback callback) {
        cancelAllAnimations();
        setImageToWrapCropBounds();
        Uri output = mImageOutputUri;
        if (mBitmap == null || output == null || mCropRect.isEmpty()) {
            callback.onCropFailure(new IllegalStateException("no image or no output to crop"));
            return;
        }
        float scale = getCurrentScale();
        int width = Math.max(1, Math.round(mCropRect.width() / scale));
        int height = Math.max(1, Math.round(mCropRect.height() / scale));
        Matrix inverse = new Matrix();
        mCurrentImageMatrix.invert(inverse);
        RectF inImage = new RectF(mCropRect);
        inverse.mapRect(inImage);
        try {
            Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(cropped);
            canvas.scale(1f / scale, 1f / scale);
            canvas.translate(-mCropRect.left, -mCropRect.top);
            canvas.drawBitmap(mBitmap, mCurrentImageMatrix, new Paint(Paint.FILTER_BITMAP_FLAG));
            try (OutputStream out = getContext().getContentResolver().openOutputStream(output)) {
                if (out == null || !cropped.compress(compressFormat, compressQuality, out)) {
                    throw new java.io.IOException("cannot write " + output);
                }
            }
            cropped.recycle();
            callback.onBitmapCropped(output, Math.round(Math.max(0, inImage.left)),
                    Math.round(Math.max(0, inImage.top)), width, height);
        } catch (Exception | OutOfMemoryError e) {
            callback.onCropFailure(e);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCropRect.isEmpty()) {
            return;
        }
        dimPath.reset();
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        dimPath.addRect(mCropRect, Path.Direction.CCW);
        canvas.drawPath(dimPath, dimPaint);
        canvas.drawRect(mCropRect, framePaint);
    }
}
