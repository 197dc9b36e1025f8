/*
 * Executor that runs each task by posting it to a Handler. The kind picks the handler at
 * construction: kind 3 uses a d1_2 on the main looper, other kinds use a plain main-looper
 * handler, or a handler is passed in. The kind also decides whether execute checks the outcome of
 * the post.
 */
package app.client;

import android.os.Handler;
import android.os.Looper;

import androidx.mediarouter.media.d1_2;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * An executor that posts tasks to a handler.
 */
public final class HandlerExecutor implements Executor {

    public final int kind;

    public final Handler handler;

    public HandlerExecutor(Handler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    public HandlerExecutor(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3: {
                // Kind 3 wraps the main looper in d1_2. Every other kind built through this
                // constructor uses a plain Handler on the main looper.
                d1_2 mainHandler = new d1_2(Looper.getMainLooper(), 5, false);
                Looper.getMainLooper();
                handler = mainHandler;
                break;
            }
            default: {
                handler = new Handler(Looper.getMainLooper());
                break;
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (kind) {
            case 0: {
                // Kinds 0 and 2 ignore whether the post succeeded.
                handler.post(runnable);
                break;
            }
            case 1: {
                // Kind 1 rejects a null runnable with a NullPointerException. It turns a refused
                // post, which Handler returns as false when its looper is exiting, into a
                // RejectedExecutionException.
                if (!(runnable != null)) {
                    throw null;
                }

                Handler handler = this.handler;
                if (!handler.post(runnable)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                break;
            }
            case 2: {
                handler.post(runnable);
                break;
            }
            default: {
                // The default branch expects the handler to be the d1_2 that the kind 3
                // constructor creates.
                d1_2 handler = (d1_2)this.handler;
                handler.post(runnable);
            }
        }
    }
}
