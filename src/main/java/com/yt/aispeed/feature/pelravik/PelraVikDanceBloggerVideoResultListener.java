/*
 * Receives the media picker's result for the dance-blogger screen and checks one picked video. It
 * resolves the video's file path, shows a toast when the clip is 3000 ms or shorter, and otherwise
 * opens VideoCroppingActivity with the path, the feature's type id and the activity's
 * pickerLauncher. Cancelling does nothing.
 */
package com.yt.aispeed.feature.pelravik;

import kotlin.collections.CollectionsKt;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yt.aispeed.feature.create.motioncapture.VideoCroppingActivity;
import com.yt.aispeed.router.FeatureType;
import com.yt.aispeed.utils.MimeTypes;
import media.ViewFinder;
import app.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;

public final class PelraVikDanceBloggerVideoResultListener implements OnResultCallbackListener<LocalMedia> {
    public final PelraVikDanceBloggerActivity activity;

    public PelraVikDanceBloggerVideoResultListener(PelraVikDanceBloggerActivity pelraVikDanceBloggerActivity) {
        this.activity = pelraVikDanceBloggerActivity;
    }

    @Override // com.luck.picture.lib.interfaces.OnResultCallbackListener
    public void onCancel() {
    }

    @Override // com.luck.picture.lib.interfaces.OnResultCallbackListener
    public void onResult(ArrayList<LocalMedia> result) {
        LocalMedia localMedia;
        String realPath;
        // A null result list is ignored, so no toast or screen is shown.
        if (result == null) {
            return;
        }
        localMedia = (LocalMedia) CollectionsKt.firstOrNull(result);
        if (localMedia != null) {
            File resolveFile = ViewFinder.resolveFile(localMedia);
            // An unresolved file or a null path becomes an empty string, which is still passed to
            // the duration check.
            if (resolveFile == null || (realPath = resolveFile.getPath()) == null) {
                realPath = "";
            }
            // Only clips longer than three seconds go on to cropping.
            if (MimeTypes.getDuration(realPath) <= 3000) {
                CommonUtils.showToast("视频时长不足3秒");
            } else {
                // Passing the activity's pickerLauncher lets the cropping screen return its result
                // to this activity.
                VideoCroppingActivity.startVideoCroppingActivity(this.activity, realPath, FeatureType.AI_STAR_DANCE_BLOGGER.getTypeId(), this.activity.pickerLauncher);
            }
        }
    }
}
