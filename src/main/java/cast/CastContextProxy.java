/*
 * Makes client-side calls to a remote cast context. Each getter passes G0()'s parcel and a fixed
 * code (1, 5 or 6) to Q0, reads one result from the returned reply and recycles it. Binder results
 * are resolved to a local implementation of the expected interface when one exists, otherwise they
 * are wrapped in a proxy for that descriptor. registerListener writes a j_2 and sends code 3
 * through R0 without reading a reply.
 */
package cast;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.a_2;
import com.google.android.gms.internal.cast.j_2;
import com.google.android.gms.internal.cast.k0_2;

public final class CastContextProxy extends a_2 implements CastContextInterface {
    public CastContextProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override // cast.CastContextInterface
    public final ConfirmDialogClickListenerB getSessionManager() throws RemoteException {
        Parcel reply = Q0(G0(), 5);
        IBinder strongBinder = reply.readStrongBinder();
        ConfirmDialogClickListenerB sessionManager = null;
        // A null binder in the reply yields null rather than a proxy.
        if (strongBinder != null) {
            IInterface localInterface = strongBinder.queryLocalInterface("com.google.android.gms.cast.framework.ISessionManager");
            // queryLocalInterface returns the implementation itself when the binder lives in this
            // process; otherwise a SessionManagerProxy wraps the remote binder.
            sessionManager = localInterface instanceof ConfirmDialogClickListenerB ? (ConfirmDialogClickListenerB) localInterface : new SessionManagerProxy(strongBinder, "com.google.android.gms.cast.framework.ISessionManager", 0);
        }
        reply.recycle();
        return sessionManager;
    }

    @Override // cast.CastContextInterface
    public final Bundle getCastBundle() throws RemoteException {
        Parcel reply = Q0(G0(), 1);
        Bundle bundle = (Bundle) k0_2.a(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle;
    }

    @Override // cast.CastContextInterface
    public final DiscoveryManagerInterface getDiscoveryManager() throws RemoteException {
        Parcel reply = Q0(G0(), 6);
        IBinder strongBinder = reply.readStrongBinder();
        DiscoveryManagerInterface discoveryManager = null;
        if (strongBinder != null) {
            IInterface localInterface = strongBinder.queryLocalInterface("com.google.android.gms.cast.framework.IDiscoveryManager");
            discoveryManager = localInterface instanceof DiscoveryManagerInterface ? (DiscoveryManagerInterface) localInterface : new DiscoveryManagerProxy(strongBinder, "com.google.android.gms.cast.framework.IDiscoveryManager", 0);
        }
        reply.recycle();
        return discoveryManager;
    }

    @Override // cast.CastContextInterface
    public final void registerListener(j_2 listener) {
        Parcel data = G0();
        // The listener is written into the parcel before the call, and R0 returns nothing to read.
        k0_2.d(data, listener);
        R0(data, 3);
    }
}
