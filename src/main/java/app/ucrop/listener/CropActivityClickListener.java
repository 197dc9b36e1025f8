/*
 * Reacts to a button on the crop screen, using the action code fixed at construction. It either
 * closes the screen with a cancelled result or starts a crop-and-save on the activity's gesture
 * image view.
 */
package app.ucrop.listener;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.yt.aispeed.feature.create.creativespecialeffects.crop.UCropActivity;

/**
 * Click listener in {@link com.yt.aispeed.feature.create.creativespecialeffects.crop.UCropActivity}:
 * action 0 cancels the screen, any other action crops and saves the image.
 */
public final class CropActivityClickListener implements View.OnClickListener {

    public final UCropActivity cropActivity;
    public final int action;

    public CropActivityClickListener(UCropActivity cropActivity, int action) {
        this.action = action;
        this.cropActivity = cropActivity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                    Bitmap.CompressFormat compressFormat = UCropActivity.DEFAULT_COMPRESS_FORMAT;
                    // The cancelled result is set before finish() so the caller receives it rather
                    // than a default result.
                    cropActivity.setResult(Activity.RESULT_CANCELED);
                    cropActivity.finish();
                break;

            default:
                // Making the blocking view clickable makes it take taps while the crop runs, and
                // the options menu is rebuilt. CropResultCallback receives the crop outcome.
                cropActivity.blockingView.setClickable(true);
                cropActivity.supportInvalidateOptionsMenu();
                cropActivity.gestureCropImageView.cropAndSaveImage(cropActivity.compressFormat, cropActivity.compressQuality, new CropResultCallback(cropActivity));
                break;
        }
    }
}
