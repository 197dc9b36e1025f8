// Stand-in for the Android-Video-Trimmer utils (iknow.android.utils): runs tagged tasks on the main thread, cancellable by id.
package iknow.android.utils.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class UiThreadExecutor {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UiThreadExecutor() {
    }

    public static void runTask(String id, Runnable task, long delayMillis) {
        if ("".equals(id)) {
            HANDLER.postDelayed(task, delayMillis);
            return;
        }
        HANDLER.postAtTime(task, id, SystemClock.uptimeMillis() + delayMillis);
    }

    public static void cancelAll(String id) {
        HANDLER.removeCallbacksAndMessages(id);
    }
}
