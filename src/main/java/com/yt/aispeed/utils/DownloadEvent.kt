package com.yt.aispeed.utils

import java.io.File

/**
 * 下载事件数据类
 */
data class DownloadEvent(
    val status: FileDownloader.DownloadStatus,
    val fileType: FileDownloader.FileType,
    val progress: Int = 0,
    val file: File? = null,
    val error: Exception? = null
)
