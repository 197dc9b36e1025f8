/*
 * Builds local download file names shaped like prefix_body_id.ext from a URL. buildFileName takes
 * the body from an MD5 of the URL or from the URL's own file name. Both paths go through
 * extractFileNameFromUrl and appendSuffix. It then appends the content id and an extension checked
 * against an optional set. buildVideoFileName fixes the hash strategy, the video extensions and
 * mp4 as the fallback, so the name follows the URL.
 */
package com.yt.aispeed.utils

import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

// 文件名中的非法字符
private val illegalFileNameChars = Regex("[/\\\\:*?\"<>|\\x00]")

// 常用文件类型扩展名集合
private val videoExtensions = setOf("mp4", "mov", "m4v", "3gp", "webm", "mkv", "avi", "wmv", "flv", "mpeg", "mpg")

// 常用图片扩展名集合
val imageExtensions = setOf("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic", "heif", "svg")

// 常用字体扩展名集合
val fontExtensions = setOf("ttf", "otf", "woff", "woff2", "ttc")

/**
 * 通用文件名构建函数（提取公共骨架逻辑）
 *
 * @param url 原始下载 URL，用于生成名称和提取扩展名
 * @param defaultName 默认名称前缀（如 "video"）
 * @param contentId 内容ID（可选），作为名称后缀
 * @param defaultExt 本地资源默认扩展名（当无法从 URL 推断时使用）
 * @param validExtensions 合法扩展名集合（可选），用于过滤 URL 中的扩展名
 * @param strategy 文件名构建策略（URL 哈希或 URL 中的原始文件名）
 * @return 构建好的完整文件名
 */
fun buildFileName(
    url: String?,
    defaultName: String,
    contentId: String?,
    defaultExt: String,
    validExtensions: Set<String>? = null,
    strategy: DownloadFileNameHelper.FileNameStrategy
): String {
    // 主体名称：按策略使用 URL 哈希，或使用 URL 中的原始文件名
    val baseProtocolName = defaultName.trim()
    val themeName = when (strategy) {
        // URL_HASH gives the prefix plus a 12-character hash. Other strategies use the URL file
        // name minus its extension, with illegal characters replaced, so my:clip.mp4 gives
        // video_my_clip; an empty result falls back to the hash.
        DownloadFileNameHelper.FileNameStrategy.URL_HASH -> buildHashFileName(url, baseProtocolName)
        else -> {
            // 取 URL 中去掉扩展名的文件名，取不到时退回哈希文件名
            val originalDesc = extractFileNameFromUrl(url)
                ?.substringBeforeLast('.')
                ?.replace(illegalFileNameChars, "_")
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
            originalDesc?.let { appendSuffix(baseProtocolName, it) } ?: buildHashFileName(url, baseProtocolName)
        }
    }

    // 处理 contentId 后缀
    val idSuffix = contentId?.trim().orEmpty().let {
        // A trimmed id gets a leading underscore unless it already has one, so 42 and _42 both
        // become _42; null or blank adds nothing.
        if (it.isEmpty() || it.startsWith("_")) it else "_$it"
    }

    // 处理扩展名逻辑
    val defaultExt = defaultExt.trim().lowercase()
    // Text after the last dot, lowercased. No dot, or an extension outside validExtensions (say
    // php for videos), falls back to defaultExt; if that is blank too, the name has no dot.
    val urlExtension = extractFileNameFromUrl(url)
        ?.substringAfterLast('.', "")
        ?.lowercase()
        ?.takeIf { it.isNotEmpty() && (validExtensions == null || it in validExtensions) }
        ?: defaultExt

    // 拼接最终文件名
    return if (urlExtension.isNotEmpty()) {
        "$themeName$idSuffix.$urlExtension"
    } else {
        "$themeName$idSuffix"
    }
}

/**
 * 生成哈希文件名
 */
fun buildHashFileName(url: String?, themeName: String): String {
    // A null or blank URL gets the current time in milliseconds instead, so such names differ on
    // each call.
    val urlHash = url?.takeIf { it.isNotBlank() }?.let {
        // 计算失败时退回使用 URL 本身
        var digest = it
        try {
            digest = MessageDigest.getInstance("MD5").digest(it.toByteArray())
                .joinToString("") { byte -> "%02x".format(byte) }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        // Keeps the first 12 hex digits, that is 6 digest bytes; if hashing threw, the first 12
        // characters of the URL itself are kept.
        digest.take(12).takeIf { hash -> hash.isNotBlank() }
    } ?: System.currentTimeMillis().toString()
    return appendSuffix(themeName, urlHash)
}


/**
 * 拼接文件名
 */
private fun appendSuffix(prefix: String, suffix: String): String {
    val cleanPrefix = prefix.trim()
    // An empty prefix returns the suffix alone, with no leading underscore.
    if (cleanPrefix.isEmpty()) return suffix
    return "${cleanPrefix}_$suffix"
}

/**
 * 构建视频文件名（调用通用函数）
 * 每次下载都根据URL生成新的文件名，确保URL变化时文件名也变化
 */
fun buildVideoFileName(fileUrl: String, uuid: String): String {
    val strategy = DownloadFileNameHelper.FileNameStrategy.URL_HASH
    return buildFileName(fileUrl, "video", uuid, "mp4", videoExtensions, strategy)
}

/**
 * 从 URL 提取文件名
 */
private fun extractFileNameFromUrl(url: String?): String? {
    if (url == null || url.isBlank()) return null
    // java.net.URL returns only the path. For strings it rejects, the query and fragment are cut
    // off by hand; a path ending in a slash yields null.
    val path: String = try {
        URL(url).path
    } catch (e: Exception) {
        url.substringBefore('?').substringBefore('#')
    }
    return path.substringAfterLast('/').trim().takeIf { it.isNotEmpty() }
}
