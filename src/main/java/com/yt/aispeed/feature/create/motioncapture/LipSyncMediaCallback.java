/*
 * Takes the video picked for lip sync and turns it into a local file, then reads its duration. A
 * clip longer than 3000 ms opens the cropping screen, tagged with the LIP_SYNC type id and started
 * through the activity's galleryLauncher; a shorter clip only shows a toast.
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

/**
 * 对口型：选取视频后的回调
 *
 * 职责：视频时长超过3秒时进入视频裁剪，否则提示时长不足
 */
public final class LipSyncMediaCallback implements OnResultCallbackListener<LocalMedia> {
    private final LipSyncActivity activity;

    public LipSyncMediaCallback(LipSyncActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onCancel() {

    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        // A null or empty selection is ignored, so nothing opens and no toast appears.
        if (result == null || result.isEmpty()) return;
        LocalMedia sourceMedia = (LocalMedia) CollectionsKt.firstOrNull(result);
        if (sourceMedia == null) return;
        File sourceFile;
        // A content-scheme path is parsed into a Uri before it is resolved, and any other path is
        // resolved as a string; a null path gives a null file.
        if (PictureMimeType.isContent(sourceMedia.getAvailablePath())) {
            String avail = sourceMedia.getAvailablePath();
            sourceFile = com.blankj.utilcode.util.UriUtils.uri2File(avail != null ? Uri.parse(avail) : null);
        } else {
            String avail = sourceMedia.getAvailablePath();
            sourceFile = avail != null ? com.blankj.utilcode.util.FileUtils.getFileByPath(avail) : null;
        }
        // A missing file becomes an empty path rather than null, so getVideoDuration never
        // receives null.
        String sourcePath = sourceFile == null ? "" : sourceFile.getAbsolutePath();
        long durationMs = MimeTypes.getVideoDuration(sourcePath);
        // The check is strictly greater than: a 3000 ms clip still gets the toast, while a 3001 ms
        // clip goes to cropping.
        if (durationMs > 3000) {
            VideoCroppingActivity.Companion.startVideoCroppingActivity(activity, sourcePath, FeatureType.LIP_SYNC.getTypeId(), activity.getGalleryLauncher());
        } else {
            CommonUtils.showToast("视频时长不足3秒");
        }
    }
}
