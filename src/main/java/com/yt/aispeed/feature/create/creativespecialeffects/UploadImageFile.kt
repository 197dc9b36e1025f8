/*
 * Chooses how to resolve the image path by whether it is a content URI or a plain path, then
 * passes the result to uploadSingleImageByAliOss and returns its Result.
 */
package com.yt.aispeed.feature.create.creativespecialeffects

import android.net.Uri
import com.luck.picture.lib.config.PictureMimeType

/** 将图片路径解析为文件并上传 */
internal suspend fun CreativeSpecialEffectsActivity.uploadImageFile(imagePath: String): Result<String> {
    val file = if (PictureMimeType.isContent(imagePath)) {
        com.blankj.utilcode.util.UriUtils.uri2File(Uri.parse(imagePath)) // content://
    } else {
        com.blankj.utilcode.util.FileUtils.getFileByPath(imagePath) // file path
    }
    return uploadSingleImageByAliOss(file)
}
