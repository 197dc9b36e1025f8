/*
 * Turns a video address into a Media3 MediaItem for the preview players: a network or content
 * address is used as given, a plain path must name an existing file. A blank address, a missing
 * local file or an address that does not parse gives null, so the caller shows the still image or
 * asks for the video again.
 */
package app.device

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import java.io.File

object DeviceHelper {

    @JvmStatic
    fun createMediaItem(context: Context, pathOrUrl: String?): MediaItem? {
        if (pathOrUrl.isNullOrBlank()) return null
        val uri = runCatching { Uri.parse(pathOrUrl) }.getOrNull() ?: return null
        return when (uri.scheme?.lowercase()) {
            "http", "https", "content", "android.resource" -> MediaItem.fromUri(uri)
            "file" -> uri.path?.let { File(it) }?.takeIf { it.isFile }?.let { MediaItem.fromUri(Uri.fromFile(it)) }
            null -> File(pathOrUrl).takeIf { it.isFile }?.let { MediaItem.fromUri(Uri.fromFile(it)) }
            else -> null
        }
    }
}
