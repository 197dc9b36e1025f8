/*
 * Does the same as ImageUploadResultLoader, but for a given path that may be null. A null path
 * that is not a content URI gives a null file, which is still handed to uploadSingleImageByAliOss.
 */
package com.yt.aispeed.feature.create.motioncapture

import android.net.Uri
import com.luck.picture.lib.config.PictureMimeType
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils

internal class CroppedImageResultLoader(
    private val activity: PhotoDanceActivity,
    private val path: String?,
) {
    suspend fun load(): Result<String> {
        val file = if (PictureMimeType.isContent(path)) {
            UriUtils.uri2File(path?.let { Uri.parse(it) })
        } else {
            path?.let { FileUtils.getFileByPath(it) }
        }
        return activity.uploadSingleImageByAliOss(activity, file)
    }
}
