/*
 * Passes image-view events to the crop activity. On load it fades in the crop view and unlocks
 * input; on failure it reports the error and closes. During rotation and scaling it refreshes the
 * angle and percent labels and records the first scale seen.
 */
package app.ucrop.listener;

import android.net.Uri;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.yalantis.ucrop.util.FileUtils;
import com.yalantis.ucrop.view.TransformImageView;
import com.yt.aispeed.feature.create.creativespecialeffects.crop.UCropActivity;

import java.util.Locale;

/**
 * Updates {@link UCropActivity} when the image of its {@link TransformImageView}
 * loads, fails to load, rotates or scales.
 */
public final class CropTransformListener implements TransformImageView.TransformImageListener {

    public final UCropActivity cropActivity;

    public CropTransformListener(UCropActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onLoadComplete() {
        // Brings the crop view to full opacity over 300 ms with an accelerating curve.
        this.cropActivity.cropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
        // With the blocking view no longer clickable, touches reach the crop view again.
        this.cropActivity.blockingView.setClickable(false);
        // When the intent forbids cropping GIF or WebP, the input's MIME type is checked. For
        // those formats the blocking view is made clickable again, so the image stays locked.
        if (this.cropActivity.getIntent().getBooleanExtra("com.yalantis.ucrop.ForbidCropGifWebp", false)) {
            String mimeTypeFromMediaContentUri = FileUtils.getMimeTypeFromMediaContentUri(this.cropActivity, (Uri) this.cropActivity.getIntent().getParcelableExtra("com.yalantis.ucrop.InputUri"));
            if (FileUtils.isGif(mimeTypeFromMediaContentUri) || FileUtils.isWebp(mimeTypeFromMediaContentUri)) {
                this.cropActivity.blockingView.setClickable(true);
            }
        }
        // The menu is rebuilt only after the final block state is known.
        this.cropActivity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onLoadFailure(Exception exc) {
        // The error is stored as the activity result before finishing so the caller can see why
        // loading failed.
        this.cropActivity.setResultError(exc);
        this.cropActivity.finish();
    }

    @Override
    public void onRotate(float angle) {
        TextView textView = this.cropActivity.rotateTextView;
        if (textView != null) {
            // The angle is shown to one decimal with a degree sign, so 12.34 shows as "12.3°". The
            // default locale picks the decimal separator.
            textView.setText(String.format(Locale.getDefault(), "%.1f°", Float.valueOf(angle)));
        }
    }

    @Override
    public void onScale(float scale) {
        // A value of zero means initialScale is unset, so only the first nonzero scale reported is
        // kept. It must already be non-null, or floatValue() throws.
        if (this.cropActivity.initialScale.floatValue() == 0.0f) {
            this.cropActivity.initialScale = Float.valueOf(scale);
        }
        TextView textView = this.cropActivity.scaleTextView;
        if (textView != null) {
            // The scale is shown as a truncated percentage, so 1.257 becomes "125%".
            textView.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf((int) (scale * 100.0f))));
        }
    }
}
