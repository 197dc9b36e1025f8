/*
 * Receives the outcome of the crop started by the crop screen's confirm button. A written crop
 * closes the screen with RESULT_OK and the output Uri, aspect ratio, size, offsets, the original
 * input path and the title of the selected ratio ("size"); a failed crop closes it with the error.
 */
package app.ucrop.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.util.FileUtils;
import com.yt.aispeed.data.entity.MyAspectRatio;
import com.yt.aispeed.feature.create.creativespecialeffects.crop.UCropActivity;

public final class CropResultCallback implements BitmapCropCallback {

    public final UCropActivity cropActivity;

    public CropResultCallback(UCropActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    /** The last selected ratio's title becomes "size"; with none selected it stays "". */
    @Override
    public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        float targetAspectRatio = cropActivity.cropImageView.getTargetAspectRatio();
        String size = "";
        for (MyAspectRatio ratio : cropActivity.aspectRatioAdapter.getItems()) {
            if (ratio.isSelected()) {
                size = ratio.getAspectRatioTitle();
            }
        }
        Uri inputUri = cropActivity.getIntent().getParcelableExtra("com.yalantis.ucrop.InputUri");
        cropActivity.setResult(Activity.RESULT_OK, new Intent()
                .putExtra("com.yalantis.ucrop.OutputUri", resultUri)
                .putExtra("com.yalantis.ucrop.CropAspectRatio", targetAspectRatio)
                .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
                .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
                .putExtra("com.yalantis.ucrop.OffsetX", offsetX)
                .putExtra("com.yalantis.ucrop.OffsetY", offsetY)
                .putExtra("com.yalantis.ucrop.CropInputOriginal", FileUtils.getInputPath(inputUri))
                .putExtra("size", size));
        cropActivity.finish();
    }

    @Override
    public void onCropFailure(Throwable t) {
        cropActivity.setResultError(t);
        cropActivity.finish();
    }
}
