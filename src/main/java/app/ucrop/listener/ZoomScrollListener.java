/*
 * Maps drags on the zoom wheel to changes of image scale, with the step sized to the view's
 * allowed scale range. Animations are cancelled when a drag starts, and the image is refitted when
 * it ends.
 */
package app.ucrop.listener;

import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;
import com.yt.aispeed.feature.create.creativespecialeffects.crop.UCropActivity;

/**
 * Scroll listener for zoom wheel in {@link UCropActivity}.
 * A positive delta zooms in; any other delta zooms out.
 */
public final class ZoomScrollListener implements HorizontalProgressWheelView.ScrollingListener {

    public final UCropActivity cropActivity;

    public ZoomScrollListener(UCropActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onScroll(float delta, float totalDistance) {
        // One unit of delta moves the scale by (max − min) / 15000. For example, with min 1, max
        // 10 and delta 30, the target is the current scale plus 0.018.
        if ((double) delta > 0.0d) {
            GestureCropImageView gestureCropImageView = this.cropActivity.gestureCropImageView;
            float currentScale = gestureCropImageView.getCurrentScale();
            gestureCropImageView.zoomInImage((this.cropActivity.gestureCropImageView.getMaxScale() - this.cropActivity.gestureCropImageView.getMinScale()) / 15000.0f * delta + currentScale);
        } else {
            GestureCropImageView gestureCropImageView = this.cropActivity.gestureCropImageView;
            float currentScale = gestureCropImageView.getCurrentScale();
            gestureCropImageView.zoomOutImage((this.cropActivity.gestureCropImageView.getMaxScale() - this.cropActivity.gestureCropImageView.getMinScale()) / 15000.0f * delta + currentScale);
        }
    }

    @Override
    public void onScrollEnd() {
        // The image is refitted after the drag so it still covers the crop frame.
        this.cropActivity.gestureCropImageView.setImageToWrapCropBounds();
    }

    @Override
    public void onScrollStart() {
        this.cropActivity.gestureCropImageView.cancelAllAnimations();
    }
}
