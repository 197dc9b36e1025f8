/*
 * Turns an item picked in the picture selector into a local File. The real path is preferred,
 * then the available path (the compressed or cropped copy when there is one), then the plain path;
 * a content:// address or a blank entry is skipped, and null means no usable file path.
 */
package media

import com.luck.picture.lib.entity.LocalMedia
import java.io.File

object ViewFinder {

    @JvmStatic
    fun resolveFile(media: LocalMedia?): File? {
        if (media == null) return null
        val path = listOf(media.realPath, media.availablePath, media.path)
            .firstOrNull { !it.isNullOrBlank() && !it.startsWith("content://") }
        return path?.let { File(it) }
    }

    @JvmStatic
    fun toFile(media: LocalMedia?): File? = resolveFile(media)
}
