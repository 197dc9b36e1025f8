/*
 * Turns drags on the rotation wheel into small rotations of the crop image. Running animations
 * stop when a drag starts, and the image is refitted to the crop bounds when it ends.
 */
package app.ucrop.listener;

import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;
import com.yt.aispeed.feature.create.creativespecialeffects.crop.UCropActivity;

/**
 * Scroll listener for rotation wheel in {@link UCropActivity}.
 */
public final class RotationScrollListener implements HorizontalProgressWheelView.ScrollingListener {

    public final UCropActivity cropActivity;

    public RotationScrollListener(UCropActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onScroll(float delta, float totalDistance) {
        // Each wheel delta is divided by 42, so a delta of 84 rotates the image by 2 degrees, and
        // negative deltas rotate the other way.
        this.cropActivity.gestureCropImageView.postRotate(delta / 42.0f);
    }

    @Override
    public void onScrollEnd() {
        this.cropActivity.gestureCropImageView.setImageToWrapCropBounds();
    }

    @Override
    public void onScrollStart() {
        this.cropActivity.gestureCropImageView.cancelAllAnimations();
    }
}
