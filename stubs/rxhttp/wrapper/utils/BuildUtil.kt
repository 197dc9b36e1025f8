/*
 * Stand-in for RxHttp's rxhttp.wrapper.utils.BuildUtil media-type helpers: the type of a file name
 * is guessed from its extension, the type of a content Uri is asked of the ContentResolver (null
 * when neither knows it).
 */
package rxhttp.wrapper.utils

import android.content.Context
import android.net.Uri
import java.net.URLConnection
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

object BuildUtil {
    @JvmStatic
    fun getMediaType(fileName: String?): MediaType? =
        fileName?.let { URLConnection.getFileNameMap().getContentTypeFor(it) }?.toMediaTypeOrNull()

    @JvmStatic
    fun getMediaTypeByUri(context: Context, uri: Uri): MediaType? =
        (if (uri.scheme == "file") getMediaType(uri.lastPathSegment)
        else context.contentResolver.getType(uri)?.toMediaTypeOrNull())
}
