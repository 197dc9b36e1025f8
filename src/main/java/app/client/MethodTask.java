/*
 * Runs one API call against a connection's client and completes a completion source. The call is a
 * DeferredCallback built around an Acceptor. Status failures become exceptions through the
 * supplied mapper, and runtime errors are passed on as they are. A dead remote object is rethrown
 * to the caller without failing the task. track records the pending source in a tracker and
 * attaches a holder to the source.
 */
package app.client;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.d_2;
import com.google.android.gms.tasks.h;

import java.util.Map;

import sqlite.SqliteDriver;
import support.TaggedHolder;

public final class MethodTask extends CoinClickListener {
    public final h completionSource;
    public final DeferredCallback method;
    public final StatusExceptionMapper errorConverter;

    public MethodTask(int kind, DeferredCallback method, h completionSource, ClickListenerWrapper errorConverter) {
        super(kind);
        this.completionSource = completionSource;
        this.method = method;
        this.errorConverter = errorConverter;
        // Kind 2 tasks may not auto-resolve missing features. A method built with auto-resolve on
        // and a non-null feature array is rejected here.
        if(kind == 2 && method.scheduled) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void onFailure(Status status) {
        // Status failures go through the supplied mapper, so whoever creates the task chooses the
        // exception type.
        ApiException exception = this.errorConverter.toException(status);
        this.completionSource.c(exception);
    }

    @Override
    public final boolean shouldAutoResolveMissingFeatures(ApiConnection connection) {
        // For methods made by DeferredCallback.build, this is true only when auto-resolve was on
        // and the feature array is non-null.
        return this.method.scheduled;
    }

    @Override
    public final void onException(Exception exception) {
        this.completionSource.c(exception);
    }

    @Override
    public final void run(ApiConnection connection) {
        try {
            h completionSource = this.completionSource;
            try {
                // lets the checked catch clauses below compile
                if (false) {
                    throw (DeadObjectException) null;
                }
                DeferredCallback method = this.method;
                d_2 client = connection.client;
                ((Acceptor)((DeferredCallback)method.callback).callback).accept(client, completionSource);
                return;
            } catch (DeadObjectException e) {
                // Unlike other remote errors, a dead remote object does not fail the task. It
                // propagates so the caller can handle the lost connection.
                throw e;
            } catch (RemoteException e) {
                onFailure(CoinClickListener.toStatus(e));
                return;
            } catch (RuntimeException e) {
                completionSource.c(e);
                return;
            }
        } catch (Throwable thrown) {
            // run declares no checked exceptions, so the helper passes the DeadObjectException
            // through unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final void track(SqliteDriver tracker, boolean flag) {
        Boolean value = flag;
        Map tasks = (Map) tracker.trackedTasks;
        h completionSource = this.completionSource;
        // Records the pending source and its flag in the tracker's map, then attaches a
        // TaggedHolder tied to the tracker and the source through the source's a field.
        tasks.put(completionSource, value);
        completionSource.a.a(new TaggedHolder(1, tracker, completionSource, false));
    }

    @Override
    public final Feature[] getRequiredFeatures(ApiConnection connection) {
        // build sets the method's target to the builder's feature array, which may be null.
        return (Feature[]) this.method.target;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
