/*
 * Base of the app's cast binder proxies (CastContextProxy, CastDeviceControllerProxy,
 * DiscoveryManagerProxy, BitmapFetcherProxy): holds the remote binder and its interface
 * descriptor, G0 starts a request parcel with that descriptor, Q0 sends it and returns the reply
 * (after reading the remote's exception status), R0 sends it one-way without a reply. The int is
 * the stub version the caller passes (0 throughout), kept for reference.
 */
package com.google.android.gms.internal.cast;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int version;

    public a_2(IBinder remote, String descriptor, int version) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.version = version;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final Parcel G0() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    // Sends the request with the given code and returns the reply; the request parcel is recycled
    // and the reply must be recycled by the caller. A remote exception is rethrown here.
    public final Parcel Q0(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    // Sends the request one-way: the call returns at once and nothing is read back.
    public final void R0(Parcel data, int code) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            // A one-way call to a dead remote is dropped.
        } finally {
            data.recycle();
        }
    }
}
