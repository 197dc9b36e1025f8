/*
 * Reads a local media file's play length in milliseconds through Android's
 * MediaMetadataRetriever; a path it cannot open gives 0.
 */
package com.yt.aispeed.utils

import android.media.MediaMetadataRetriever
import com.elvishew.xlog.XLog

object MimeTypes {

    @JvmStatic
    fun durationOf(path: String?): Long {
        if (path.isNullOrEmpty()) return 0L
        val retriever = MediaMetadataRetriever()
        return try {
            if (path.startsWith("content://") || path.startsWith("file://")) {
                retriever.setDataSource(com.blankj.utilcode.util.Utils.getApp(), android.net.Uri.parse(path))
            } else {
                retriever.setDataSource(path)
            }
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            XLog.e("MimeTypes, 读取时长失败: $path, ${e.message}")
            0L
        } finally {
            try {
                retriever.release()
            } catch (ignored: Exception) {
            }
        }
    }

    @JvmStatic
    fun getDuration(path: String?): Long = durationOf(path)

    @JvmStatic
    fun getVideoDuration(path: String?): Long = durationOf(path)
}
