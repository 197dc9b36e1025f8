/*
 * Checks a video picked for pet dance. The picked media is resolved to a local file and its
 * duration is read through MimeTypes. Clips longer than 3000 ms open the cropping screen, tagged
 * with the PET_DANCE type id (started on their own, with no result launcher); shorter clips
 * only show a toast.
 */
package com.yt.aispeed.feature.create.motioncapture;

import kotlin.collections.CollectionsKt;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yt.aispeed.router.FeatureType;
import com.yt.aispeed.utils.MimeTypes;
import app.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;

/*
 * 宠物舞蹈：选取视频后的回调，视频时长超过3秒时进入视频裁剪，否则提示时长不足。
 */
public final class PetDanceMediaCallback implements OnResultCallbackListener {
    private final PetDanceActivity activity;

    public PetDanceMediaCallback(PetDanceActivity petDanceActivity) {
        this.activity = petDanceActivity;
    }

    /**
     * Cancelling the picker does nothing.
     */
    public final void onCancel() {
    }

    public final void onResult(ArrayList arrayList) {
        // Only a null list is checked here, unlike the lip-sync callback's empty check; a null
        // media item also ends the callback silently.
        if (arrayList != null) {
            LocalMedia localMedia = (LocalMedia) CollectionsKt.firstOrNull(arrayList);
            if (localMedia != null) {
                File file;
                if (PictureMimeType.isContent(localMedia.getAvailablePath())) {
                    String availablePath = localMedia.getAvailablePath();
                    file = com.blankj.utilcode.util.UriUtils.uri2File(availablePath != null ? Uri.parse(availablePath) : null);
                } else {
                    String availablePath2 = localMedia.getAvailablePath();
                    file = availablePath2 != null ? com.blankj.utilcode.util.FileUtils.getFileByPath(availablePath2) : null;
                }
                // getPath keeps the path in the form the File holds it, and a null file or path
                // falls back to an empty string, so getVideoDuration never receives null.
                String path = file != null ? file.getPath() : null;
                if (path == null) {
                    path = "";
                }
                long duration = MimeTypes.getVideoDuration(path);
                // The check is strictly greater than, so a clip of exactly 3000 ms still shows the
                // toast. The cropping screen is started without a result launcher.
                if (duration > 3000) {
                    VideoCroppingActivity.startVideoCroppingActivity(activity, path, FeatureType.PET_DANCE.getTypeId(), null);
                } else {
                    CommonUtils.showToast("视频时长不足3秒");
                }
            }
        }
    }
}
