/*
 * Receives the download progress of the update package, in percent (0 to 100).
 */
package tech.pelromex.lib.updater

interface OnProgressListener {
    fun onProgress(i: Float)
}
