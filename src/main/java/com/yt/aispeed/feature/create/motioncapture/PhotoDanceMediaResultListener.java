/*
 * Receives the media picker's result for the photo-dance screen and resolves the picked item to a
 * file path. It then either opens VideoCroppingActivity with that path, whose trimmed clip comes
 * back to the activity's trimLauncher, or shows a toast that the clip is too short. Content URIs and plain paths take separate resolution routes. A path that
 * cannot be resolved falls back to an empty string, so the duration check still runs.
 */
package com.yt.aispeed.feature.create.motioncapture;

import kotlin.collections.CollectionsKt;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yt.aispeed.router.FeatureType;
import com.yt.aispeed.utils.MimeTypes;

import java.io.File;
import java.util.ArrayList;

import app.util.CommonUtils;

public final class PhotoDanceMediaResultListener implements OnResultCallbackListener {
    public final PhotoDanceActivity activity;

    public PhotoDanceMediaResultListener(PhotoDanceActivity photoDanceActivity) {
        this.activity = photoDanceActivity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onResult(ArrayList result) {
        // A null or empty result stops here with no feedback to the user.
        if (result == null || result.isEmpty()) {
            return;
        }
        LocalMedia localMedia = (LocalMedia) CollectionsKt.firstOrNull(result);
        if (localMedia != null) {
            String path = null;
            // A content URI is parsed and turned into a File by UriUtils.uri2File; a null File leaves path
            // null.
            if (PictureMimeType.isContent(localMedia.getAvailablePath())) {
                String availablePath = localMedia.getAvailablePath();
                Uri uri = availablePath != null ? Uri.parse(availablePath) : null;
                File contentFile = com.blankj.utilcode.util.UriUtils.uri2File(uri);
                if (contentFile != null) {
                    path = contentFile.getPath();
                }
            } else {
                // Any other path is handed as a string to FileUtils.getFileByPath; a null File again leaves path
                // null.
                String availablePath2 = localMedia.getAvailablePath();
                if (availablePath2 != null) {
                    File file = com.blankj.utilcode.util.FileUtils.getFileByPath(availablePath2);
                    if (file != null) {
                        path = file.getPath();
                    }
                }
            }
            // The empty fallback keeps getDuration from ever receiving null.
            if (path == null) {
                path = "";
            }
            // Only videos longer than 3 seconds go on to cropping.
            if (MimeTypes.getDuration(path) > 3000L) {
                VideoCroppingActivity.startVideoCroppingActivity(this.activity, path, FeatureType.PHOTO_DANCE.getTypeId(), this.activity.getTrimLauncher());
            } else {
                CommonUtils.showToast("视频时长不足3秒");
            }
        }
    }
}
