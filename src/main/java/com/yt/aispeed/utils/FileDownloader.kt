/*
 * Downloads a remote file over OkHttp and saves it into shared storage, either as a MediaStore row
 * on Android 10+ or as a plain file in a public directory on older systems. The public entry
 * points run on Dispatchers.IO and funnel into internalDownloadProcess, which names the file,
 * performs the request and picks the storage branch. The MediaStore branch works out a MIME type
 * and streams the body through writeStreamToMediaStore, which keeps the row pending until the
 * bytes are written. The legacy branch writes a .tmp file, renames it and can trigger a media
 * scan. All failures surface as a failed Result rather than a thrown exception.
 */
package com.yt.aispeed.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.elvishew.xlog.XLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URLConnection
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * @description: 文件下载与媒体库写入核心工具类。
 *
 * 封装了基于 OkHttp 的下载功能，并适配 Android 10.0 (API 29) 分区存储 (Scoped Storage) 的限制，
 * 提供将文件保存至公共媒体库（图片、视频、音频、下载目录）的支持，并支持进度回调。
 */
object FileDownloader {

    /** 文件类型：决定媒体库集合、公共目录与默认 MIME。 */
    enum class FileType {
        IMAGE, VIDEO, AUDIO, FONT, DOCUMENT;

        fun toMimeType(): String = when (this) {
            IMAGE -> "image/*"
            VIDEO -> "video/*"
            AUDIO -> "audio/*"
            FONT -> "font/*"
            DOCUMENT -> "application/octet-stream"
        }
    }

    /** 下载过程的状态：开始、进度、成功、失败。 */
    enum class DownloadStatus { START, PROGRESS, SUCCESS, FAILURE }

    val downloadingTasks = ConcurrentHashMap<String, Any>()

    /**
     * Created on first access. internalDownloadProcess casts its value to OkHttpClient for every
     * request, so the provider must yield an OkHttpClient; otherwise the cast throws inside
     * runCatching and the download returns a failure.
     */
    val lazyPool = lazy { OkHttpClient() }

    /**
     * @description: 下载文件到外部公共存储（如相册、下载目录），使用媒体库并在完成后扫描。
     *
     * @param fileUrl 目标资源网络地址。
     * @param fileType 文件类型，决定保存在媒体库的哪个目录。
     * @param onProgress 下载进度及状态回调。
     */
    suspend fun downloadFile(
        fileUrl: String,
        fileType: FileType,
        onProgress: (DownloadEvent) -> Unit,
    ): Result<String> = downloadFileToExternalStorage(fileUrl, fileType, true, true, onProgress)

    /**
     * @description: 下载文件到外部公共存储（如相册、下载目录）。
     *
     * @param fileUrl 目标资源网络地址。
     * @param fileType 文件类型，决定保存在媒体库的哪个目录。
     * @param scanMediaLib 是否在保存后触发系统媒体库扫描。
     * @param useMediaStore Android 10+ 是否写入 MediaStore。
     * @param onProgress 下载进度及状态回调。
     */
    suspend fun downloadFileToExternalStorage(
        fileUrl: String,
        fileType: FileType,
        scanMediaLib: Boolean,
        useMediaStore: Boolean,
        onProgress: (DownloadEvent) -> Unit
    ): Result<String> = withContext(Dispatchers.IO) {
        // internalDownloadProcess takes useMediaStore before scanMediaLib, the reverse of this
        // method's parameter order. saveDir is always null here, so the FileType defaults decide
        // the folder.
        internalDownloadProcess(fileUrl, fileType, useMediaStore, scanMediaLib, null, null, onProgress)
    }

    /**
     * @description: 将在线资源文件保存到公共媒体库中。
     *
     * @param fileUrl 远程资源链接。
     * @param fileType 文件类型。
     * @param useMediaStore Android 10+ 是否写入 MediaStore。
     * @param fileName 保存的文件名，为空则取链接中的文件名。
     * @param onProgress 进度反馈回调。
     */
    suspend fun saveToAlbum(
        fileUrl: String,
        fileType: FileType,
        useMediaStore: Boolean,
        fileName: String?,
        onProgress: (DownloadEvent) -> Unit
    ): Result<String> = withContext(Dispatchers.IO) {
        // Never triggers a media scan. A null fileName falls back to the last URL path segment.
        internalDownloadProcess(fileUrl, fileType, useMediaStore, false, fileName, null, onProgress)
    }

    /**
     * 写入输入流到 MediaStore
     * 如果要插入的文件已经存在，则将其名称加上一串 UUID，示例：Windows.mp4 --> Windows-<UUID>.mp4
     *
     * @param fileName [String] 文件名带扩展名
     * @param mimeType [String] 文件的 MIME 类型
     * @param relativePath [String] 媒体库中的相对路径
     * @param inputStream [InputStream]
     * @param length [Long] 数据总长度，未知时为 -1
     * @param collection [Uri] 目标媒体库集合
     * @param onProgress 写入进度（百分比）回调
     */
    suspend fun writeStreamToMediaStore(
        fileName: String,
        mimeType: String,
        relativePath: String,
        inputStream: InputStream,
        length: Long,
        collection: Uri,
        onProgress: (Int) -> Unit
    ): Result<Uri> = withContext(Dispatchers.IO) {
        // Any exception becomes a failed Result. This includes the one rethrown after the pending
        // row is deleted.
        runCatching {
            val resolver = Utils.getApp().contentResolver
            // Queried once before inserting. A clash renames the file with a UUID instead of
            // overwriting the existing item.
            val displayName = makeUniqueName(resolver, fileName, collection)
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
            // A null insert result means no row exists, so there is nothing to clean up before
            // throwing.
            val uri = resolver.insert(collection, values) ?: throw IOException("MediaStore 插入失败")
            try {
                // The elvis throw fires only when openOutputStream returns null. The use block
                // itself returns Unit, which is never null.
                resolver.openOutputStream(uri)?.use { output ->
                    val buffer = ByteArray(8192)
                    var written = 0L
                    var lastProgress = 0
                    var bytesRead: Int
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        output.write(buffer, 0, bytesRead)
                        written += bytesRead
                        // An unknown length (-1) or an empty body means no progress is ever
                        // reported. Only the final publish signals completion.
                        if (length > 0) {
                            // Example: 5,000 of 20,000 bytes gives 25. The callback fires only
                            // when the integer percent changes, and 0% is never reported because
                            // lastProgress starts at 0.
                            val progress = (100 * written / length).toInt()
                            if (progress != lastProgress) {
                                onProgress(progress)
                                lastProgress = progress
                            }
                        }
                    }
                } ?: throw IOException("无法打开输出流")
                // Reuses the same ContentValues, cleared so that the update touches only the
                // pending flag.
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
                uri
            } catch (e: Exception) {
                // Removes the half-written pending row on any failure, including a failed publish,
                // before rethrowing.
                resolver.delete(uri, null, null)
                throw e
            }
        }
    }

    // --- 私有逻辑部分 ---

    /** 请求资源并按系统版本写入 MediaStore 或直接写入公共目录。 */
    private suspend fun internalDownloadProcess(
        fileUrl: String,
        fileType: FileType,
        useMediaStore: Boolean,
        scanMediaLib: Boolean,
        fileName: String?,
        saveDir: String?,
        onProgress: (DownloadEvent) -> Unit
    ): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            // An explicit name wins. Otherwise the name is the text after the last slash with the
            // query removed: a URL ending in /media/song.mp3?sig=1 yields song.mp3. A URL ending
            // in a slash yields an empty name.
            val targetName = fileName ?: fileUrl.substringAfterLast('/').substringBefore('?')
            val request = Request.Builder().url(fileUrl).build()
            (lazyPool.value as OkHttpClient).newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("下载失败: ${response.code}")
                // Both conditions must hold for the MediaStore branch. Below Q, or with
                // useMediaStore false, the legacy file path is used even on newer systems.
                if (useMediaStore && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    downloadToMediaStore(response, targetName, fileType, saveDir, onProgress).toString()
                } else {
                    val file = downloadToLegacyStorage(response, targetName, fileType, saveDir, onProgress)
                    // Scanning applies only to the legacy branch, because MediaStore rows are
                    // visible once published.
                    if (scanMediaLib) scanFile(file)
                    file.absolutePath
                }
            }
        }
    }

    /** Android 9 及以下：先写入 .tmp 临时文件，完成后重命名为目标文件，失败时清除残缺文件。 */
    internal suspend fun downloadToLegacyStorage(
        response: Response,
        fileName: String,
        fileType: FileType,
        saveDir: String?,
        onProgress: (DownloadEvent) -> Unit
    ): File {
        // The target directory is created here if missing, before any byte is read.
        val targetDir = fileType.getTargetDirectory(saveDir)
        val targetFile = File(targetDir, fileName)
        // Bytes go to a sibling .tmp file, so the final name only appears once the whole body has
        // been written.
        val tempFile = File(targetDir, "$fileName.tmp")
        try {
            // A null body skips the copy. The rename then fails because no .tmp exists, and the
            // IOException below is thrown.
            response.body?.byteStream()?.use { input ->
                val total = response.body?.contentLength() ?: -1L
                var downloaded = 0L
                var lastProgress = 0
                FileOutputStream(tempFile).use { output ->
                    val buffer = ByteArray(8192)
                    var bytesRead: Int
                    while (input.read(buffer).also { bytesRead = it } != -1) {
                        output.write(buffer, 0, bytesRead)
                        downloaded += bytesRead
                        // Each percent change suspends the copy loop until the callback has run on
                        // the main thread.
                        if (total > 0) {
                            val progress = (100 * downloaded / total).toInt()
                            if (progress != lastProgress) {
                                notifyCallback(onProgress, DownloadEvent(DownloadStatus.PROGRESS, fileType, progress))
                                lastProgress = progress
                            }
                        }
                    }
                }
            }
            // An existing file with the same name is replaced, whereas the MediaStore path keeps
            // both by adding a UUID.
            if (targetFile.exists()) {
                targetFile.delete()
            }
            if (!tempFile.renameTo(targetFile)) {
                throw IOException("Legacy Storage: 重命名失败")
            }
            return targetFile
        } catch (e: Exception) {
            // Any failure, including a failed rename, deletes the partial .tmp file before
            // rethrowing.
            if (tempFile.exists()) {
                tempFile.delete()
                LogUtils.log(LogUtils.W, "FileDownloader", "下载异常，已清除残缺文件: " + tempFile.path)
            }
            throw e
        }
    }

    /** Android 10+：识别 MIME 类型后通过 MediaStore 写入公共媒体库。 */
    internal suspend fun downloadToMediaStore(
        response: Response,
        fileName: String,
        fileType: FileType,
        saveDir: String?,
        onProgress: (DownloadEvent) -> Unit
    ): Uri {
        // Kept only when fileName is empty. Otherwise the detection chain below always assigns a
        // non-null value.
        var mimeType = "application/octet-stream"
        if (fileName.isNotEmpty()) {
            val path = fileName.trim()
            // Reads the extension after the last dot, e.g. "pdf" for report.pdf, then asks the
            // platform table for the type.
            val extension = MimeTypeMap.getFileExtensionFromUrl(path)
            var detected: String? = try {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            } catch (e: Exception) {
                XLog.e("FileUtils Android MIME检测异常: " + e.message)
                null
            }
            // The second fallback guesses from the name using the JDK's built-in table.
            if (detected == null) {
                detected = try {
                    URLConnection.guessContentTypeFromName(FileUtils.getFileName(path))
                } catch (e: Exception) {
                    XLog.e(
                        "FileUtils Java MIME检测异常: guessContentTypeFromName| fileName: " + path +
                            " | error:" + e.javaClass.simpleName, e
                    )
                    null
                }
            }
            // The third fallback scans the app's own maps in list order and takes the first entry
            // whose key the name ends with, ignoring case.
            if (detected == null) {
                // 按扩展名依次匹配内置的 MIME 映射表
                val mimeMaps = listOf(
                    FileUtils.imageMimeTypes,
                    FileUtils.videoMimeTypes,
                    FileUtils.audioMimeTypes,
                    FileUtils.documentMimeTypes
                )
                for (mimeMap in mimeMaps) {
                    val match = mimeMap.entries.firstOrNull { path.endsWith(it.key, ignoreCase = true) }
                    if (match != null) {
                        detected = match.value
                        break
                    }
                }
            }
            // The last fallback sends common text extensions, including .json and .html, to
            // text/plain. A few archive and PDF extensions get fixed types. Everything else uses
            // the type default for image, video and audio, and application/octet-stream otherwise.
            if (detected == null) {
                val textExtensions = arrayOf(".txt", ".csv", ".json", ".xml", ".html", ".css", ".js")
                detected = if (textExtensions.any { path.endsWith(it, ignoreCase = true) }) {
                    "text/plain"
                } else {
                    // A name without a dot is compared whole, lowercased, so it falls into the
                    // else case.
                    when (path.substringAfterLast('.').lowercase()) {
                        "zip" -> "application/zip"
                        "rar" -> "application/vnd.rar"
                        "pdf" -> "application/pdf"
                        "7z" -> "application/x-7z-compressed"
                        else -> when (fileType) {
                            FileType.IMAGE, FileType.VIDEO, FileType.AUDIO -> fileType.toMimeType()
                            else -> "application/octet-stream"
                        }
                    }
                }
            }
            mimeType = detected
        }
        // Reached only if a detector returned an empty string. FONT is given a wildcard font type
        // and other types use toMimeType.
        if (mimeType.isEmpty()) {
            mimeType = if (fileType == FileType.FONT) "font/*" else fileType.toMimeType()
        }
        // A custom directory is normalized to a form like "Docs/Sub/". Without one, the type's
        // default path, ending in a separator, is used.
        val relativePath = fileType.resolveRelativePath(saveDir)
        val collection = fileType.getMediaStoreUri()
        // A missing body aborts before any MediaStore row is inserted.
        val inputStream = response.body?.byteStream() ?: throw IOException("响应数据为空")
        val contentLength = response.body?.contentLength() ?: -1L
        // Unlike the legacy path, progress here is invoked on the IO thread doing the writing.
        // getOrThrow turns a failed write back into an exception for the outer runCatching.
        return writeStreamToMediaStore(fileName, mimeType, relativePath, inputStream, contentLength, collection) { progress ->
            onProgress(DownloadEvent(DownloadStatus.PROGRESS, fileType, progress))
        }.getOrThrow()
    }

    /** 在不进行实际网络请求时构建目标保存路径。 */
    fun buildPath(fileName: String, fileType: FileType, saveDir: String?): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val base = saveDir?.trim('/') ?: fileType.defaultSubPath()
            val directoryPath = if (base.endsWith("/")) base else "$base/"
            "MediaStore://$directoryPath$fileName"
        } else {
            "${fileType.getTargetDirectory(saveDir).absolutePath}/$fileName"
        }
    }

    /** Runs a GET for fileUrl on the shared client; the caller closes the response. */
    internal fun executeRequest(fileUrl: String): Response =
        (lazyPool.value as OkHttpClient).newCall(Request.Builder().url(fileUrl).build()).execute()

    /** 统一的事件分发入口，在主线程回调。 */
    internal suspend fun notifyCallback(
        onProgress: (DownloadEvent) -> Unit,
        fileEvent: DownloadEvent
    ) {
        // Suspends the caller until the callback has finished on the main thread.
        return withContext(Dispatchers.Main) {
            onProgress(fileEvent)
        }
    }

    /**
     * @description: 通知系统媒体库扫描指定文件，使其在相册中可见。
     */
    fun scanFile(file: File) {
        // Requests a scan through MediaScannerConnection and also sends the scan-file broadcast,
        // with no completion listener for either.
        MediaScannerConnection.scanFile(
            Utils.getApp().applicationContext,
            arrayOf(file.absolutePath),
            null,
            null
        )
        val intent =
            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file))
        Utils.getApp().sendBroadcast(intent)
    }

    /**
     * @description: 生成 Android 10+ 唯一的 Display Name，防止同名文件冲突。
     */
    private fun makeUniqueName(resolver: ContentResolver, name: String, collection: Uri): String {
        val projection = arrayOf(MediaStore.MediaColumns.DISPLAY_NAME)
        val selection = MediaStore.MediaColumns.DISPLAY_NAME + "=?"
        // An exact DISPLAY_NAME match within the given collection only.
        val cursor: Cursor? = resolver.query(collection, projection, selection, arrayOf(name), null)
        
        cursor?.use { if (it.moveToFirst()) {
            // Splits at the first dot, so "clip.v2.mp4" becomes "clip-<UUID>.v2.mp4". A name
            // starting with a dot or having no dot gets the UUID appended at the end.
            val dot = name.indexOf('.')
            val basePart = if (dot > 0) name.substring(0, dot) else name
            val extPart = if (dot > 0) name.substring(dot) else ""
            val dateStr = UUID.randomUUID().toString()
            // Returning from inside use still closes the cursor. The new name is not queried
            // again.
            return "$basePart-$dateStr$extPart"
        }}
        // Returned unchanged when there is no match or the query gives a null cursor.
        return name
    }

    /** 获取对应类型的系统 MediaStore 集合 Uri。 */
    fun FileType.getMediaStoreUri(): Uri = when (this) {
        // Any other type, including FONT, is stored in the Downloads collection.
        FileType.IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        FileType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        FileType.AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        else -> MediaStore.Downloads.EXTERNAL_CONTENT_URI
    }
    
    fun FileType.getTargetDirectory(customDir: String?): File {
        // An absolute custom path is used as is. A relative one is resolved against the root of
        // external storage.
        val baseDir = if (customDir != null) {
            if (customDir.startsWith("/")) File(customDir) else File(Environment.getExternalStorageDirectory(), customDir)
        } else {
            val type = when(this) {
                FileType.IMAGE -> Environment.DIRECTORY_PICTURES
                // On this path video goes under DCIM, whereas defaultSubPath places video under
                // Movies.
                FileType.VIDEO -> Environment.DIRECTORY_DCIM
                FileType.AUDIO -> Environment.DIRECTORY_MUSIC
                FileType.FONT -> Environment.DIRECTORY_DOWNLOADS
                else -> Environment.DIRECTORY_DOWNLOADS
            }
            // 对于字体，使用专门的fonts目录
            val subDir = if (this == FileType.FONT) "AISpeed/fonts" else "AISpeed"
            File(Environment.getExternalStoragePublicDirectory(type), subDir)
        }
        // Creates missing parents so the .tmp file can be opened. The result of mkdirs is not
        // checked.
        if (!baseDir.exists()) baseDir.mkdirs()
        return baseDir
    }

    /** 获取默认子目录描述。 */
    fun FileType.defaultSubPath(): String {
        // The platform separator is used, so the relative path matches MediaStore's slash form on
        // Android.
        val separator = File.separator
        val pathWithoutEndingSeparator = when (this) {
            FileType.IMAGE -> Environment.DIRECTORY_PICTURES + separator + "AISpeed"
            FileType.VIDEO -> Environment.DIRECTORY_MOVIES + separator + "AISpeed"
            FileType.AUDIO -> Environment.DIRECTORY_MUSIC + separator + "AISpeed"
            FileType.FONT -> Environment.DIRECTORY_DOWNLOADS + separator + "AISpeed" + separator + "fonts"
            else -> Environment.DIRECTORY_DOWNLOADS + separator + "AISpeed"
        }
        // Every branch lacks a trailing separator, so one is always appended, e.g.
        // "Pictures/AISpeed/".
        return if (pathWithoutEndingSeparator.endsWith(separator)) {
            pathWithoutEndingSeparator
        } else {
            pathWithoutEndingSeparator + separator
        }
    }

    /** 解析相对路径配置。 */
    internal fun FileType.resolveRelativePath(customDir: String?): String {
        if (customDir == null) return defaultSubPath()
        // Leading and trailing slashes are stripped, then exactly one is appended: "/Docs/Sub/"
        // becomes "Docs/Sub/".
        val clean = customDir.trim('/')
        return if (clean.endsWith('/')) clean else "$clean/"
    }
}
