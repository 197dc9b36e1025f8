/*
 * Stands in for me.jessyan.autosize.utils.AutoSizeLog (JessYanCoding/AndroidAutoSize, not served
 * by the registry): logs under the tag AndroidAutoSize when logging is on.
 */
package me.jessyan.autosize.utils;

import android.util.Log;

public final class AutoSizeLog {
    private static final String TAG = "AndroidAutoSize";
    private static boolean debug = true;

    private AutoSizeLog() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }
}
