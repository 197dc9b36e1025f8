/*
 * Names the ways a download file name is built (FileNameStrategy: an MD5 hash of the URL or the
 * URL's own file name) and offers buildFileName, the top-level builder in FileNames.kt, under this
 * object's name for callers that reach it that way.
 */
package com.yt.aispeed.utils

object DownloadFileNameHelper {

    /**
     * 文件名构建策略
     */
    enum class FileNameStrategy {
        /** URL 哈希 */
        URL_HASH,

        /** URL 中的原始文件名 */
        URL_FILE_NAME
    }

    @JvmStatic
    fun buildFileName(
        url: String?,
        defaultName: String,
        contentId: String?,
        defaultExt: String,
        validExtensions: Set<String>? = null,
        strategy: FileNameStrategy
    ): String = com.yt.aispeed.utils.buildFileName(url, defaultName, contentId, defaultExt, validExtensions, strategy)
}
