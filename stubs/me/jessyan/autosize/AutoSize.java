/*
 * Stands in for me.jessyan.autosize.AutoSize (JessYanCoding/AndroidAutoSize, not served by the
 * registry). This stand-in adapts nothing: density stays as the system sets it.
 * initCompatMultiProcess only records that AutoSize was set up.
 */
package me.jessyan.autosize;

import android.content.Context;

import me.jessyan.autosize.utils.AutoSizeLog;

public final class AutoSize {
    private static boolean initialized;

    private AutoSize() {
    }

    public static void initCompatMultiProcess(Context context) {
        initialized = context != null;
        AutoSizeLog.d("initCompatMultiProcess: density left as is");
    }

    public static boolean checkInit() {
        return initialized;
    }
}
