/*
 * Hands out per-tag in-process ReentrantLocks from a shared cache, and LockFile objects for
 * locking at the file level.
 */
package app.filelock

import java.util.concurrent.locks.ReentrantLock

/**
 * 提供文件/线程锁
 */
class LockProvider {
    /**
     * The same tag always yields the same lock object, and the first request for a tag creates it.
     */
    fun getThreadLock(tag: String): ReentrantLock {
        synchronized(this) {
            val map = ScopedLock.lockCache
            return map.getOrPut(tag) {
                ReentrantLock()
            }
        }
    }

    /**
     * Each call builds a new LockFile, and nothing is cached per path.
     */
    fun getFileLock(path: String): LockFile {
        return LockFile(path)
    }

}
