/*
 * ThreadLocal whose initial value on each thread is chosen by kind. Kind 0 gives FALSE. Kinds 1 to
 * 3 give US-locale date, time and date-time formats. Kind 4 gives an executor for the current
 * looper, and kind 5 a frame dispatcher context. Kinds 6 to 9 give a Random, a HashMap, 0L and a
 * d_2 respectively. Any other kind gives a strict format for GMT-style HTTP dates.
 */
package app.client;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import dates.DateFormats;
import executors.ExecutorFactory;
import util.CommonUtils;

public final class ThreadLocalFactory extends ThreadLocal {

    public final int kind;

    public ThreadLocalFactory(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        // initialValue runs once per thread on the first get, so each thread gets its own
        // instance. This matters for SimpleDateFormat, which is not safe to share between threads.
        switch (this.kind) {
            case 0: {
                return Boolean.FALSE;
            }
            case 1: {
                return new SimpleDateFormat("yyyy:MM:dd", Locale.US);
            }
            case 2: {
                return new SimpleDateFormat("HH:mm:ss", Locale.US);
            }
            case 3: {
                return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
            }
            case 4: {
                androidx.camera.core.impl.utils.executor.d_2 executor = null;
                // The main thread gets the shared main-thread executor. Any other thread with a
                // looper gets an executor backed by a handler on that looper. A thread without a
                // looper gets null.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    executor = ExecutorFactory.mainThreadExecutor();
                } else if (Looper.myLooper() != null) {
                    Looper looper = Looper.myLooper();
                    Handler handler = new Handler(looper);
                    executor = new androidx.camera.core.impl.utils.executor.d_2(handler);
                }
                return executor;
            }
            case 5: {
                Object staticState = androidx.compose.ui.platform.t0_2.l;
                Choreographer choreographer = Choreographer.getInstance();
                Looper looper = Looper.myLooper();
                // Kind 5 needs a looper on the calling thread. The dispatcher pairs that thread's
                // choreographer with a handler on the same looper.
                if (looper == null) {
                    throw new IllegalStateException("no Looper on this thread");
                }

                Handler handler = CommonUtils.createHandler(looper);
                androidx.compose.ui.platform.t0_2 dispatcher = new androidx.compose.ui.platform.t0_2(choreographer, handler);
                return dispatcher.plus(dispatcher.k);
            }
            case 6: {
                return new Random();
            }
            case 7: {
                return new HashMap();
            }
            case 8: {
                return 0L;
            }
            case 9: {
                return new org.greenrobot.eventbus.d_2();
            }
            default: {
                SimpleDateFormat format =
                        new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                // Strict parsing makes malformed dates fail instead of rolling over. For example,
                // a day of 32 is rejected rather than moved into the next month.
                format.setLenient(false);
                format.setTimeZone(DateFormats.TIME_ZONE);
                return format;
            }
        }
    }
}
