/*
 * Task that registers or unregisters a listener on an ApiConnection and reports the outcome
 * through a completion source. Registration is mode 0 and kind 3, with a RegistrationPair as its
 * target. Unregistration is mode 1 and kind 4, with an IdentityKey as its target. A registered
 * pair is stored in the connection's listener map under its holder's key, which is how a later
 * unregister task finds it. run delegates to runTask and converts any exception into a failure of
 * the completion source.
 */
package app.client;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.d_2;
import com.google.android.gms.tasks.h;

import functions.PairConsumer;
import sqlite.SqliteDriver;
import support.MultiHelper;

public final class RegistrationTask extends CoinClickListener {
    public final h completionSource;

    /**
     * Chosen by the constructor and decides how target is cast everywhere else: 0 means a
     * RegistrationPair, 1 means an IdentityKey.
     */
    public int mode;
    public Object target;

    public RegistrationTask(int kind, h completionSource) {
        super(kind);
        this.completionSource = completionSource;
    }

    public RegistrationTask(RegistrationPair pair, h completionSource) {
        this(3, completionSource);
        this.mode = 0;
        this.target = pair;
    }

    public RegistrationTask(IdentityKey key, h completionSource) {
        this(4, completionSource);
        this.mode = 1;
        this.target = key;
    }

    private final void notifyUpdate(SqliteDriver tracker, boolean flag) {
    }

    private final void notifyChange(SqliteDriver tracker, boolean flag) {
    }

    @Override
    public final void onFailure(Status status) {
        ApiException exception = new ApiException(status);
        this.completionSource.c(exception);
    }

    @Override
    public final boolean shouldAutoResolveMissingFeatures(ApiConnection connection) {
        switch(this.mode) {
            // Registration always asks for missing features to be auto-resolved. The getClass call
            // only throws if the registration is null.
            case 0:
                ((RegistrationPair)this.target).registration.getClass();
                return true;
            default:
                // Unregistration auto-resolves only when this connection still has a pair stored
                // under the key.
                return ((RegistrationPair)connection.registeredListeners.get((IdentityKey)this.target)) != null;
        }
    }

    public final void runTask(ApiConnection connection) {
        switch(this.mode) {
            case 0: {
                android.support.v4.media.session.d0_2 registration = ((RegistrationPair)this.target).registration;
                d_2 client = connection.client;
                h completionSource = this.completionSource;
                ((PairConsumer)((KeyboardFocusRunnable)registration.d).registerAction).accept(client, completionSource);
                IdentityKey key = ((ListenerKeyHolder)((RegistrationPair)this.target).registration.b).key;
                // The pair is stored only when the holder already has a key. Without a key, a
                // later unregister task cannot find it.
                if(key != null) {
                    connection.registeredListeners.put(key, (RegistrationPair)this.target);
                }
                return;
            }
            default: {
                // The pair is removed before its unregister action runs. A second unregister for
                // the same key then finds nothing and completes with FALSE.
                RegistrationPair pair = (RegistrationPair)connection.registeredListeners.remove((IdentityKey)this.target);
                if(pair != null) {
                    d_2 client = connection.client;
                    h completionSource = this.completionSource;
                    ((MultiHelper)((KeyboardFocusRunnable)pair.listener.value).unregisterAction).accept(client, completionSource);
                    ((ListenerKeyHolder)pair.registration.b).key = null;
                } else {
                    // A missing pair is not an error: the task succeeds with FALSE.
                    this.completionSource.d(Boolean.FALSE);
                }
                return;
            }
        }
    }

    @Override
    public final void onException(Exception exception) {
        this.completionSource.c(exception);
    }

    @Override
    public final void run(ApiConnection connection) throws DeadObjectException {
        try {
            // lets the checked catch clauses below compile
            if (false) {
                throw (DeadObjectException) null;
            }
            runTask(connection);
            return;
        } catch (DeadObjectException e) {
            // A dead remote object fails the task and is also rethrown, so the caller sees the
            // lost connection.
            onFailure(CoinClickListener.toStatus(e));
            throw e;
        } catch (RemoteException e) {
            // Other remote errors only fail the task, with a status derived from the exception.
            onFailure(CoinClickListener.toStatus(e));
            return;
        } catch (RuntimeException e) {
            // Runtime errors from the actions go to the completion source without being wrapped.
            this.completionSource.c(e);
            return;
        }
    }

    @Override
    public final void track(SqliteDriver tracker, boolean flag) {
        int mode = this.mode;
    }

    @Override
    public final Feature[] getRequiredFeatures(ApiConnection connection) {
        // Registration reports its own features. Unregistration reads them from the stored pair,
        // or returns null when the key has no pair.
        switch(this.mode) {
            case 0:
                return (Feature[])((RegistrationPair)this.target).registration.c;
            default: {
                RegistrationPair pair = (RegistrationPair)connection.registeredListeners.get((IdentityKey)this.target);
                return pair == null ? null : (Feature[])pair.registration.c;
            }
        }
    }
}
