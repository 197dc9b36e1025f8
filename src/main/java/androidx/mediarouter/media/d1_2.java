/*
 * Handler bound to a given looper, shared by the app's client code (HandlerExecutor's main-thread
 * executor, the OAID client's worker, the cast media queue, sign-in callbacks). The kind number
 * says which of those uses built it; the flag is whether its messages are asynchronous.
 */
package androidx.mediarouter.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class d1_2 extends Handler {
    public final int kind;
    private final boolean async;

    public d1_2(Looper looper, int kind, boolean async) {
        super(looper);
        this.kind = kind;
        this.async = async;
        if (async) {
            // Messages sent through sendMessageAtTime are marked asynchronous, so they are not
            // held behind the looper's sync barrier.
        }
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        if (async) {
            msg.setAsynchronous(true);
        }
        return super.sendMessageAtTime(msg, uptimeMillis);
    }
}
