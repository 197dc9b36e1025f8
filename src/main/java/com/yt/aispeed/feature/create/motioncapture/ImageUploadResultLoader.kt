/*
 * Resolves activity.imagePath to a File, through UriUtils for a content URI or as a filesystem
 * path otherwise, and returns the activity's uploadSingleImageByAliOss result for it.
 */
package com.yt.aispeed.feature.create.motioncapture

import android.net.Uri
import com.luck.picture.lib.config.PictureMimeType
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils

internal class ImageUploadResultLoader(
    private val activity: PhotoDanceActivity,
) {
    suspend fun load(): Result<String> {
        val file = if (PictureMimeType.isContent(activity.imagePath)) {
            UriUtils.uri2File(Uri.parse(activity.imagePath))
        } else {
            FileUtils.getFileByPath(activity.imagePath)
        }
        return activity.uploadSingleImageByAliOss(activity, file)
    }
}
