/*
 * File name and MIME tables used when a download is written to the media store: the name part of
 * a path, and extension-to-MIME maps for images, videos, audio and documents, which the
 * downloader consults when neither Android's nor Java's table knows an extension.
 */
package com.yt.aispeed.utils

object FileUtils {

    // The part after the last '/', e.g. "a.mp4" for "dir/a.mp4".
    fun getFileName(path: String): String = path.substringAfterLast('/')

    val imageMimeTypes = mapOf(
        ".jpg" to "image/jpeg", ".jpeg" to "image/jpeg", ".png" to "image/png", ".gif" to "image/gif",
        ".webp" to "image/webp", ".bmp" to "image/bmp", ".heic" to "image/heic",
    )

    val videoMimeTypes = mapOf(
        ".mp4" to "video/mp4", ".mov" to "video/quicktime", ".3gp" to "video/3gpp",
        ".webm" to "video/webm", ".mkv" to "video/x-matroska", ".m4v" to "video/mp4",
    )

    val audioMimeTypes = mapOf(
        ".mp3" to "audio/mpeg", ".wav" to "audio/wav", ".aac" to "audio/aac", ".m4a" to "audio/mp4",
        ".ogg" to "audio/ogg", ".flac" to "audio/flac",
    )

    val documentMimeTypes = mapOf(
        ".pdf" to "application/pdf", ".txt" to "text/plain", ".zip" to "application/zip",
        ".ttf" to "font/ttf", ".otf" to "font/otf",
    )
}
