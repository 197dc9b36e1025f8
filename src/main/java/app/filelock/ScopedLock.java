/*
 * Pairs a thread lock with an optional file lock for one path, both taken from a single
 * LockProvider shared by every instance. When fileScoped is false, fileLock stays null and only
 * threadLock applies.
 */
package app.filelock;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

final public class ScopedLock {

    public static final LockProvider lockProvider = new LockProvider();
    public static final LinkedHashMap<String, ReentrantLock> lockCache = new LinkedHashMap<>();

    final public LockFile fileLock;
    final public ReentrantLock threadLock;

    public ScopedLock(String path, boolean fileScoped) {
        threadLock = lockProvider.getThreadLock(path);
        fileLock = fileScoped ? lockProvider.getFileLock(path) : null;
    }
}
