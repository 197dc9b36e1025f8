// Stand-in for GSYVideoPlayer (com.github.CarGuo.GSYVideoPlayer), which no registry serves: its debug log.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public final class Debuger {

    private static final String TAG = "GSYVideoPlayer";
    private static boolean debug = false;

    private Debuger() {
    }

    public static void enable() {
        debug = true;
    }

    public static void disable() {
        debug = false;
    }

    /**
     * This stub writes the message even when it is null, as the text "null"; the library's
     * printfLog skips a null or empty message.
     */
    public static void printfLog(String message) {
        if (debug) {
            Log.i(TAG, String.valueOf(message));
        }
    }

    /**
     * This stub always writes errors to the log, while the library's printfError writes only when
     * debugging is enabled.
     */
    public static void printfError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
