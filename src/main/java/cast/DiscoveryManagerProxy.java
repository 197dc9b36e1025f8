/*
 * Fetches a remote object with code 5: G0()'s parcel goes to Q0, the reply's strong binder is
 * handed to IObjectWrapper.Stub.asInterface, and the reply is recycled once read.
 */
package cast;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.cast.a_2;

public final class DiscoveryManagerProxy extends a_2 implements DiscoveryManagerInterface {
    public DiscoveryManagerProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override // cast.DiscoveryManagerInterface
    public final IObjectWrapper getDiscoveryManager() throws RemoteException {
        Parcel reply = Q0(G0(), 5);
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
