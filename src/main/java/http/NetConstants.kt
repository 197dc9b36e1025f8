/*
 * Network constants shared by the request setup: the media type that request bodies written by
 * the Gson converter carry, and the default domain that relative request paths are sent to (the
 * backend base address from BuildConfig).
 */
package http

import com.yt.aispeed.BuildConfig
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

object NetConstants {

    @JvmField
    val DEFAULT_MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()

    /** 默认域名 */
    @JvmField
    val DEFAULT_DOMAIN: String = BuildConfig.BASE_URL
}
