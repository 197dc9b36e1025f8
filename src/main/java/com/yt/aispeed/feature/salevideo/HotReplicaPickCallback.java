/*
 * Handles the result of a media picker for the hot-replica screen and hands a valid choice to the
 * activity's view model. Index 0 treats the picked item as a goods image; any other index treats
 * it as a reference video. Null or empty results return silently, and an item whose path is
 * unusable shows a retry toast instead of reaching the view model.
 */
package com.yt.aispeed.feature.salevideo;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import app.util.CommonUtils;
import media.ViewFinder;

public final class HotReplicaPickCallback implements OnResultCallbackListener<LocalMedia> {
    public final int index;
    public final SaleHotReplicaActivity activity;

    public HotReplicaPickCallback(SaleHotReplicaActivity saleHotReplicaActivity, int i) {
        this.index = i;
        this.activity = saleHotReplicaActivity;
    }

    private void hookAfterPick() {
    }

    private void hookBeforePick() {
    }

    @Override
    public void onResult(ArrayList<LocalMedia> arrayList) {
        LocalMedia localMedia;
        String str;
        switch (this.index) {
            case 0:
                // The path comes from getAvailablePath and falls back to getPath when that is
                // null; a null path, or one that fails the n0 check, shows the image-failure
                // toast.
                if (arrayList != null && (localMedia = (LocalMedia) CollectionsKt.firstOrNull(arrayList)) != null) {
                    String availablePath = localMedia.getAvailablePath();
                    if (availablePath == null) {
                        availablePath = localMedia.getPath();
                    }
                    if (availablePath != null && !StringsKt.isBlank(availablePath)) {
                        // The view model gets both the file from ViewFinder.toFile and the chosen
                        // path string.
                        this.activity.getViewModel().selectGoodsImage(new File(availablePath));
                        return;
                    } else {
                        CommonUtils.showToast("图片选择失败，请重新上传");
                        return;
                    }
                } else {
                    return;
                }
            default:
                if (arrayList != null && (localMedia = (LocalMedia) CollectionsKt.firstOrNull(arrayList)) != null) {
                    // Unlike the image branch, the video path is the file's absolute path, not a
                    // path read from LocalMedia.
                    File file2 = ViewFinder.toFile(localMedia);
                    if (file2 != null) {
                        str = file2.getAbsolutePath();
                    } else {
                        str = null;
                    }
                    // A null file leaves an empty string, and the check below then rejects it with
                    // the video-failure toast.
                    if (str == null) {
                        str = "";
                    }
                    if (StringsKt.isBlank(str) || file2 == null) {
                        CommonUtils.showToast("视频选择失败，请重新上传");
                        return;
                    } else if (file2.length() > 20971520) {
                        CommonUtils.showToast("视频大小不能超过20MB");
                        return;
                    } else {
                        this.activity.getViewModel().selectReferenceVideo(file2);
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    @Override
    public void onCancel() {
        switch (this.index) {
        }
    }
}
