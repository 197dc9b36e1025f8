/*
 * Handler bound to a given looper, shared by the app's client code (HandlerExecutor's main-thread
 * executor, the OAID client's worker, the cast media queue, sign-in callbacks). The kind number
 * says which of those uses built it; the flag is whether its messages are asynchronous.
 */
package androidx.mediarouter.media;

import android.os.Handler;
import android.os.Looper;

public class d1_2 extends Handler {
    public final int kind;

    public d1_2(Looper looper, int kind, boolean async) {
        super(looper);
        this.kind = kind;
        if (async) {
            // Only the flag's meaning is kept here; messages stay ordered with the looper's sync
            // barrier, as a plain Handler's are.
        }
    }
}
