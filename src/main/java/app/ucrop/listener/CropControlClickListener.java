/*
 * Dispatches clicks on crop-screen controls by action code. Codes 0 and 1 undo all rotation, code
 * 2 turns the image a quarter turn, and any other code switches the activity's active widget to
 * the clicked view's id.
 */
package app.ucrop.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.yt.aispeed.feature.create.creativespecialeffects.crop.UCropActivity;

/**
 * Click listener for the rotation controls and state widgets in {@link com.yt.aispeed.feature.create.creativespecialeffects.crop.UCropActivity}
 */
public final class CropControlClickListener implements View.OnClickListener {

    public final UCropActivity cropActivity;
    public final int action;

    public CropControlClickListener(UCropActivity cropActivity, int action) {
        this.action = action;
        this.cropActivity = cropActivity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                    // Rotating by the negative of the current angle brings it back to zero; for
                    // example, 37.5° gets a rotation of −37.5°.
                    cropActivity.gestureCropImageView.postRotate(-cropActivity.gestureCropImageView.getCurrentAngle());
                    // After each rotation the image is refitted so it still covers the crop frame.
                    // Without this, parts of the crop area could be left empty.
                    cropActivity.gestureCropImageView.setImageToWrapCropBounds();
                break;

            case 1:
                cropActivity.gestureCropImageView.postRotate(-cropActivity.gestureCropImageView.getCurrentAngle());
                cropActivity.gestureCropImageView.setImageToWrapCropBounds();
                break;

            case 2:
                // Adds 90 degrees to whatever angle is current, then refits as the reset branches
                // do.
                cropActivity.gestureCropImageView.postRotate(90.0f);
                cropActivity.gestureCropImageView.setImageToWrapCropBounds();
                break;

            default:
                    // An already-selected widget is ignored, so tapping the active control again
                    // does not call setWidgetState.
                    if (!view.isSelected()) {
                        int id = view.getId();
                        Bitmap.CompressFormat compressFormat = UCropActivity.DEFAULT_COMPRESS_FORMAT;
                        cropActivity.setWidgetState(id);
                    }
                break;
        }
    }
}
