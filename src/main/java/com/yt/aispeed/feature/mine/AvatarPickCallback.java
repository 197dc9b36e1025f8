/*
 * Receives the avatar picker's result and turns the chosen item into a File. If the file passes
 * both FileUtils.isFileExists and FileUtils.isFile, it launches the view model's upload coroutine with the activity and the
 * file. Otherwise it shows an upload-failure toast. A cancelled pick does nothing.
 */
package com.yt.aispeed.feature.mine;

import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.util.CommonUtils;

public final class AvatarPickCallback implements OnResultCallbackListener {

    public final AccountManagementActivity activity;

    public AvatarPickCallback(AccountManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ArrayList result) {
        if (result == null || result.isEmpty()) {
            return;
        }
        // The first item of the result is taken as the chosen media; null stops here without any
        // toast.
        LocalMedia selectedMedia = (LocalMedia) CollectionsKt.firstOrNull(result);
        if (selectedMedia == null) {
            return;
        }
        File file = null;

        // A content-scheme path is parsed into a Uri and handed to UriUtils.uri2File. Any other non-null path
        // goes to FileUtils.getFileByPath. A null path in the second branch leaves file null, which leads to the
        // failure toast.
        if (PictureMimeType.isContent(selectedMedia.getAvailablePath())) {
            String availablePath = selectedMedia.getAvailablePath();
            Uri uri = availablePath != null ? Uri.parse(availablePath) : null;
            file = com.blankj.utilcode.util.UriUtils.uri2File(uri);

        } else {
            String availablePath = selectedMedia.getAvailablePath();
            if (availablePath != null) {
                file = com.blankj.utilcode.util.FileUtils.getFileByPath(availablePath);
            }
        }
        AccountManagementActivity accountActivity = this.activity;
        AccountManagementViewModel viewModel = accountActivity.getViewModel();

        // The null test runs first, so FileUtils.isFileExists and FileUtils.isFile never receive null. Any failing check ends
        // with the toast and no upload.
        if (file == null || !com.blankj.utilcode.util.FileUtils.isFileExists(file) || !com.blankj.utilcode.util.FileUtils.isFile(file)) {
            CommonUtils.showToast("上传失败，文件不存在");
            return;
        }

        viewModel.uploadSingleImageByAliOss(accountActivity, file);
    }

    @Override
    public final void onCancel() {
    }
}
