/*
 * Takes an exclusive OS file lock on a sibling ".lck" file, and the kept channel holds that lock
 * until it is closed.
 */
package app.filelock

import java.io.File
import java.io.FileOutputStream
import java.nio.channels.FileChannel

class LockFile(filename: String) {

    var channel: FileChannel? = null
    val path: String = "$filename.lck"

    /**
     * Blocks until the lock is granted, and repeat calls do nothing while channel is set. A
     * failure closes the channel and is rethrown as IllegalStateException.
     */
    fun lock() {
        if (channel == null) {
            try {
                File(path).apply {
                    parentFile?.mkdirs()
                    channel = FileOutputStream(this).channel
                    channel?.lock()
                }
            } catch (e: Throwable) {
                channel?.close()
                channel = null
                throw IllegalStateException("Unable to lock file: '$path'.", e)
            }
        }
    }
}
