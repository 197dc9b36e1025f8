/*
 * Supplies a Callable that returns the single process-wide ClickListener, building it on first use
 * from the context, options, discovery object and listener captured at construction. The
 * additional session providers are asked for only when a new instance is actually built.
 */
package cast;

import android.content.Context;

import castutil.CastServiceClient;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.ModuleUnavailableException;
import com.google.android.gms.internal.cast.a0_2;

import java.util.concurrent.Callable;

public final class CastContextCallable implements Callable {
    public final a0_2 discovery;
    public final Context context;
    public final CastOptions options;
    public final TextChangedWatcher sessionProviders;
    public final CastServiceClient listener;

    public CastContextCallable(Context context, CastOptions options, TextChangedWatcher sessionProviders, a0_2 discovery, CastServiceClient listener) {
        this.context = context;
        this.options = options;
        this.sessionProviders = sessionProviders;
        this.discovery = discovery;
        this.listener = listener;
    }

    @Override
    public final Object call() throws ModuleUnavailableException {
        // Lazily creates the shared instance under its lock.
        synchronized (ClickListener.lock) {
            // The null check sits inside the lock, so concurrent callers build at most one
            // ClickListener; later calls ignore this callable's arguments and return the first
            // instance.
            if (ClickListener.instance == null) {
                ClickListener.instance = new ClickListener(
                        this.context,
                        this.options,
                        this.sessionProviders.getAdditionalSessionProviders(this.context),
                        this.discovery,
                        this.listener);
            }
        }
        // Read after the lock is released; it was assigned inside the block above by this call or
        // an earlier one.
        return ClickListener.instance;
    }
}
