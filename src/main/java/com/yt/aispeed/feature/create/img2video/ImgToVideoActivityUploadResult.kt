/*
 * Resolves imagePath to a file on the IO dispatcher, uploads it and returns the upload's Result.
 */
package com.yt.aispeed.feature.create.img2video

import android.net.Uri
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.luck.picture.lib.config.PictureMimeType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ImgToVideoActivity.uploadImageResult(): Result<String> =
    withContext(Dispatchers.IO) {
        // Content URIs are converted through UriUtils and plain paths map directly. A null
        // imagePath yields a null file, which is passed to the upload unchanged.
        val imageFile = if (PictureMimeType.isContent(imagePath)) {
            UriUtils.uri2File(imagePath?.let { Uri.parse(it) })
        } else {
            imagePath?.let { FileUtils.getFileByPath(it) }
        }
        ImgToVideoActivity.uploadSingleImageByAliOss(this@uploadImageResult, imageFile)
    }
