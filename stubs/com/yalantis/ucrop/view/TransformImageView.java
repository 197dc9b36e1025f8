// Stand-in for uCrop (com.github.yalantis:ucrop), which no registry serves: an ImageView that shows a picked image
// through a matrix that can be scaled, rotated and moved, and tells its listener about loading, scale and angle.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import com.yalantis.ucrop.UCropDevelopConfig;

import java.io.IOException;
import java.io.InputStream;

public class TransformImageView extends ImageView {

    /** What the crop screen is told about the image. */
    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected final Matrix mCurrentImageMatrix = new Matrix();
    protected TransformImageListener mTransformImageListener;
    protected Bitmap mBitmap;
    protected Uri mImageInputUri;
    protected Uri mImageOutputUri;
    /**
     * A fixed default of 2048 pixels here; in uCrop the field starts at zero and, until set, is
     * worked out from the screen size on first use.
     */
    protected int mMaxBitmapSize = 2048;
    protected boolean mBitmapLaidOut;
    private final float[] values = new float[9];

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        mTransformImageListener = listener;
    }

    public void setMaxBitmapSize(int maxBitmapSize) {
        mMaxBitmapSize = maxBitmapSize;
    }

    public Uri getImageInputUri() {
        return mImageInputUri;
    }

    public Uri getImageOutputUri() {
        return mImageOutputUri;
    }

    public Bitmap getViewBitmap() {
        return mBitmap;
    }

    /** Loads the image (through UCropDevelopConfig.imageEngine if set), turned upright after its EXIF data. */
    public void setImageUri(Uri imageUri, Uri outputUri) {
        mImageInputUri = imageUri;
        mImageOutputUri = outputUri;
        if (UCropDevelopConfig.imageEngine != null) {
            UCropDevelopConfig.imageEngine.loadImage(getContext(), imageUri, mMaxBitmapSize, mMaxBitmapSize, bitmap -> {
                if (bitmap == null) {
                    onLoadFailed(new IOException("cannot load " + imageUri));
                } else {
                    setImageBitmap(bitmap);
                }
            });
            return;
        }
        new Thread(() -> {
            try {
                Bitmap bitmap = decode(imageUri);
                new Handler(Looper.getMainLooper()).post(() -> setImageBitmap(bitmap));
            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(() -> onLoadFailed(e));
            }
        }, "ucrop-load").start();
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (options.outWidth / options.inSampleSize > mMaxBitmapSize
                || options.outHeight / options.inSampleSize > mMaxBitmapSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + uri);
        }
        // Only the EXIF rotation is applied here, so mirrored orientations show unflipped, whereas
        // uCrop's loader also flips them.
        int degrees = 0;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            if (in != null) {
                degrees = new ExifInterface(in).getRotationDegrees();
            }
        } catch (IOException | RuntimeException ignored) {
            // no EXIF data: keep the image as it is
        }
        if (degrees != 0) {
            Matrix rotate = new Matrix();
            rotate.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
        }
        return bitmap;
    }

    private void onLoadFailed(Exception e) {
        if (mTransformImageListener != null) {
            mTransformImageListener.onLoadFailure(e);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        super.setImageBitmap(bitmap);
        mBitmapLaidOut = false;
        if (getWidth() > 0 && bitmap != null) {
            layoutImage();
        } else {
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if ((changed || !mBitmapLaidOut) && mBitmap != null && getWidth() > 0) {
            layoutImage();
        }
    }

    private void layoutImage() {
        mBitmapLaidOut = true;
        onImageLaidOut();
        if (mTransformImageListener != null) {
            mTransformImageListener.onLoadComplete();
        }
    }

    /** Places the image when it is first shown; CropImageView fits it to its crop frame. */
    protected void onImageLaidOut() {
        mCurrentImageMatrix.reset();
        float scale = Math.min(getWidth() / (float) mBitmap.getWidth(), getHeight() / (float) mBitmap.getHeight());
        mCurrentImageMatrix.postScale(scale, scale);
        mCurrentImageMatrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2f,
                (getHeight() - mBitmap.getHeight() * scale) / 2f);
        setImageMatrix(mCurrentImageMatrix);
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        mCurrentImageMatrix.set(matrix);
    }

    public float getCurrentScale() {
        mCurrentImageMatrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    public float getCurrentAngle() {
        mCurrentImageMatrix.getValues(values);
        return (float) -(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]) * (180 / Math.PI));
    }

    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale != 0) {
            mCurrentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(mCurrentImageMatrix);
            if (mTransformImageListener != null) {
                mTransformImageListener.onScale(getCurrentScale());
            }
        }
    }

    public void postRotate(float deltaAngle, float px, float py) {
        if (deltaAngle != 0) {
            mCurrentImageMatrix.postRotate(deltaAngle, px, py);
            setImageMatrix(mCurrentImageMatrix);
            if (mTransformImageListener != null) {
                mTransformImageListener.onRotate(getCurrentAngle());
            }
        }
    }

    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX != 0 || deltaY != 0) {
            mCurrentImageMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(mCurrentImageMatrix);
        }
    }
}
