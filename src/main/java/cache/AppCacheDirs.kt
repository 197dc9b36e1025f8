/*
 * The app's cache root. AiSpeedApplication sets rootPath at startup (the external cache dir, else
 * the internal one) and creates its audio, img and video folders; the other names read the same
 * root.
 */
package cache

object AppCacheDirs {
    var rootPath: String = ""

    val cacheDir: String
        get() = rootPath

    val basePath: String
        get() = rootPath

    val appCacheDir: String
        get() = rootPath
}
