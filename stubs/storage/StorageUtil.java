/*
 * Stands in for the video-trimmer library's StorageUtil (iknow.android.utils), outlined under a
 * scrambled package: the cache directory the trimmer writes its output into, and the app's
 * external cache directory.
 */
package storage;

import android.content.Context;
import java.io.File;

public class StorageUtil {

    /** Set by the trimmer on first use; null until then. */
    public static String cacheDir;

    /** The app's external cache directory (Android/data/<package>/cache), made when missing. */
    public static File getExternalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
