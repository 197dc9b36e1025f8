/*
 * Uploads one image in the activity's lifecycle scope and writes the returned URL into the
 * configBean slot that the tag selects. Video creation starts once every image the mode needs is
 * in place. The upload runs on the IO dispatcher, and the result is handled back on the launching
 * context. An unknown tag stores nothing and only logs success, and a failure is only logged.
 */
package com.yt.aispeed.feature.create.creativespecialeffects

import androidx.lifecycle.lifecycleScope
import app.log.logDebug
import com.elvishew.xlog.XLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun CreativeSpecialEffectsActivity.uploadFile(imagePath: String, tag: String) {
    lifecycleScope.launch {
        val result = withContext(Dispatchers.IO) { uploadImageFile(imagePath) }
        result
            .onSuccess {
                when (tag) {
                    "most_left" -> {
                        configBean.imagePathMostLeft = it
                        // The other side counts as uploaded only when its path already starts with
                        // "http". That way, whichever of the two uploads finishes second is the
                        // one that calls createVideo.
                        if (configBean.imagePathMostRight.startsWith("http")){
                            createVideo()
                        }
                    }

                    "most_right" -> {
                        configBean.imagePathMostRight = it
                        if (configBean.imagePathMostLeft.startsWith("http")) {
                            createVideo()
                        }
                    }

                    "single_path" -> {
                        // Single-image mode needs no partner image, so video creation starts right
                        // after storing the URL.
                        configBean.imagePathSingle = it
                        createVideo()
                    }
                }
                XLog.d("uploadSingleImageByAliOss, UploadSuccess, File uploaded successfully: $it")
            }
            .onFailure {
                logDebug("上传失败(${it.message})")
                XLog.e("uploadSingleImageByAliOss, UploadError, File upload failed: ${it.message}")
            }
    }
}
