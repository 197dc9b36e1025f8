/*
 * Downloads a URL to a local file, reports progress through callback events and returns a Result.
 * It first settles the file name. When no timestamp is added, it tries to reuse an earlier
 * download: first through the shared tasks map keyed by buildPath, then by a disk lookup. That
 * lookup checks the target folder below API 29 and queries MediaStore from 29 on. On a miss it
 * sends START, runs the request on the IO dispatcher and writes the body through the storage route
 * for the API level. It then records the path, sends SUCCESS and optionally triggers a media scan.
 */
package com.yt.aispeed.utils

import android.net.Uri
import android.os.Build
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.yt.aispeed.utils.FileDownloader.DownloadStatus
import com.yt.aispeed.utils.FileDownloader.FileType
import com.yt.aispeed.utils.FileDownloader.buildPath
import com.yt.aispeed.utils.FileDownloader.downloadToLegacyStorage
import com.yt.aispeed.utils.FileDownloader.downloadToMediaStore
import com.yt.aispeed.utils.FileDownloader.executeRequest
import com.yt.aispeed.utils.FileDownloader.getMediaStoreUri
import com.yt.aispeed.utils.FileDownloader.getTargetDirectory
import com.yt.aispeed.utils.FileDownloader.notifyCallback
import com.yt.aispeed.utils.FileDownloader.resolveRelativePath
import com.yt.aispeed.utils.FileDownloader.scanFile
import com.yt.aispeed.utils.FileDownloader.downloadingTasks as tasks
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

private const val TAG = "FileDownloader"

internal suspend fun internalDownloadProcess(
    fileUrl: String,
    fileType: FileType,
    customFileName: String?,
    customFolderPath: String?,
    refreshMedia: Boolean,
    fileNameAddTimestamp: Boolean,
    callback: (DownloadEvent) -> Unit
): Result<File> {
    LogUtils.dTag(TAG, "准备下载: url=$fileUrl, fileType=$fileType, customFileName=$customFileName, customFolderPath=$customFolderPath, refreshMedia=$refreshMedia")
    // A null customFileName falls back to a name built from the URL with the URL_HASH strategy.
    var fileName = customFileName ?: DownloadFileNameHelper.buildFileName(
        fileUrl, "file", null, "", null, DownloadFileNameHelper.FileNameStrategy.URL_HASH
    )

    if (fileNameAddTimestamp) {
        val timestamp = System.currentTimeMillis()
        // The first dot splits name from extension, so "a.tar.gz" becomes "a_<millis>.tar.gz".
        // With no dot, or a leading dot (index 0), the timestamp goes at the end, so ".nomedia"
        // becomes ".nomedia_<millis>".
        val dotIndex = fileName.indexOf('.')
        fileName = if (dotIndex > 0) {
            val name = fileName.take(dotIndex)
            val ext = fileName.substring(dotIndex)
            "${name}_$timestamp$ext"
        } else {
            "${fileName}_$timestamp"
        }
    }

    // Reuse an earlier download, first from the in-memory cache, then from disk
    if (!fileNameAddTimestamp) {
        // The same key is written back after a fresh download, so name, type and folder must all
        // match for a hit.
        val taskKey = buildPath(fileName, fileType, customFolderPath)
        val cachedPath = tasks[taskKey] as String?
        if (cachedPath != null) {
            val f = File(cachedPath)
            // An entry whose file is gone or empty is dropped, so the disk lookup below runs
            // instead.
            if (f.exists() && f.length() > 0) {
                LogUtils.dTag(TAG, "内存缓存命中: $cachedPath")
                // A hit sends PROGRESS 100 then SUCCESS without any START event.
                notifyCallback(callback, DownloadEvent(DownloadStatus.PROGRESS, fileType, 100, null, null))
                notifyCallback(callback, DownloadEvent(DownloadStatus.SUCCESS, fileType, 0, f, null))
                return Result.success(f)
            } else {
                tasks.remove(taskKey)
            }
        }

        val existingFile = try {
            // From API 29 the lookup goes through MediaStore, matching both display name and
            // relative path.
            if (Build.VERSION.SDK_INT < 29) {
                val folder = fileType.getTargetDirectory(customFolderPath)
                File(folder, fileName).takeIf { it.exists() && it.length() > 0 }
            } else {
                val collection = fileType.getMediaStoreUri()
                val relPath = fileType.resolveRelativePath(customFolderPath)
                Utils.getApp().contentResolver.query(
                    collection,
                    arrayOf("_id"),
                    "_display_name=? AND relative_path=?",
                    arrayOf(fileName, relPath),
                    null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
                        // The id of the first matching row is appended to the collection URI. The
                        // value UriUtils.uri2File returns for it counts only if it exists and is non-empty.
                        UriUtils.uri2File(Uri.withAppendedPath(collection, id.toString()))?.takeIf {
                            it.exists() && it.length() > 0
                        }
                    } else null
                }
            }
        } catch (e: Exception) {
            // Any lookup error is treated as a miss, so the download still proceeds.
            LogUtils.eTag(TAG, "查重失败: ${e.message}")
            null
        }

        if (existingFile != null) {
            LogUtils.dTag(TAG, "文件已存在(磁盘命中): ${existingFile.absolutePath}")
            // A disk hit seeds the map so the next call is answered from memory.
            tasks[taskKey] = existingFile.absolutePath
            notifyCallback(callback, DownloadEvent(DownloadStatus.PROGRESS, fileType, 100, null, null))
            notifyCallback(callback, DownloadEvent(DownloadStatus.SUCCESS, fileType, 0, existingFile, null))
            return Result.success(existingFile)
        }
    }

    notifyCallback(callback, DownloadEvent(DownloadStatus.START, fileType, 0, null, null))

    var response: Response? = null
    return try {
        val effFileName = fileName
        // The response is kept outside the try so that finally can close it.
        response = withContext(Dispatchers.IO) { executeRequest(fileUrl) }

        // Any non-2xx status, such as 404, becomes an IOException; returning here still runs
        // finally.
        if (!response.isSuccessful) {
            val error = IOException("下载失败: HTTP ${response.code}")
            notifyCallback(callback, DownloadEvent(DownloadStatus.FAILURE, fileType, 0, null, error))
            return Result.failure(error)
        }

        val resultFile = if (Build.VERSION.SDK_INT >= 29) {
            // The MediaStore row is read back as its file.
            UriUtils.uri2File(downloadToMediaStore(response, effFileName, fileType, customFolderPath, callback))
                ?: throw IOException("下载失败: 无法读取保存的文件")
        } else {
            downloadToLegacyStorage(response, effFileName, fileType, customFolderPath, callback)
        }

        LogUtils.dTag(TAG, "下载成功: ${resultFile.absolutePath}")

        // Timestamped names never repeat, so they are not cached.
        if (!fileNameAddTimestamp) {
            val taskKey = buildPath(effFileName, fileType, customFolderPath)
            tasks[taskKey] = resultFile.absolutePath
        }

        notifyCallback(callback, DownloadEvent(DownloadStatus.SUCCESS, fileType, 0, resultFile, null))

        if (refreshMedia) {
            // The scan runs after SUCCESS has already been sent.
            scanFile(resultFile)
        }

        Result.success(resultFile)
    } catch (e: Exception) {
        e.printStackTrace()
        LogUtils.eTag(TAG, "下载失败: ${e.message}")
        // Errors thrown while writing also land here and produce one FAILURE event.
        notifyCallback(callback, DownloadEvent(DownloadStatus.FAILURE, fileType, 0, null, e))
        Result.failure(e)
    } finally {
        // Closing runs on every path, including the early return for a bad status.
        response?.close()
    }
}
