/*
 * Resolves a content URI or a file path to a File and returns the activity's upload Result holding
 * the uploaded URL. A null path gives a null File, which is still passed to the upload.
 */
package com.yt.aispeed.feature.create.motioncapture

import android.net.Uri
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.luck.picture.lib.config.PictureMimeType
import java.io.File

internal suspend fun uploadCroppedImage(
        path: String?,
    activity: LipSyncActivity
    ): Result<String> {
    val file: File? = if (PictureMimeType.isContent(path)) {
    UriUtils.uri2File(if (path != null) Uri.parse(path) else null)
    } else {
    if (path != null) FileUtils.getFileByPath(path) else null
    }

        return LipSyncActivity.uploadSingleImageByAliOss(activity, file)
    }
