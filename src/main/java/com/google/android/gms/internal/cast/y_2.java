/*
 * Base of the app's local cast binder stubs (CastContextStub, SessionManagerStub,
 * CastDeviceControllerStub, BitmapFetcherStubBase, BitmapProgressPublisherStub): registers itself
 * as the local implementation of its descriptor (when one is given) and hands each incoming call
 * to B0, which subclasses override; a call B0 does not handle counts as unknown. The int is the
 * stub version the caller passes, kept for reference.
 */
package com.google.android.gms.internal.cast;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class y_2 extends Binder implements IInterface {
    public final String descriptor;
    public final int version;

    public y_2(String descriptor, int version) {
        this.descriptor = descriptor;
        this.version = version;
        if (descriptor != null) {
            attachInterface(this, descriptor);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    // Handles one call code; returns false when the code is not one this stub knows.
    public boolean B0(int code, Parcel data, Parcel reply) throws RemoteException {
        return false;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range (ping, dump, interface queries) are the system's own.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        if (descriptor != null) {
            data.enforceInterface(descriptor);
        }
        return B0(code, data, reply);
    }
}
