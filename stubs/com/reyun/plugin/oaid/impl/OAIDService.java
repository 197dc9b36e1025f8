// Stand-in for the Reyun SolarEngine OAID plugin: the vendor OAID services are bound through it; there are none here.
package com.reyun.plugin.oaid.impl;

import android.os.IBinder;
import android.os.RemoteException;

import com.reyun.plugin.oaid.OAIDException;

public final class OAIDService {

    private OAIDService() {
    }

    /** Reads the OAID from a bound vendor service. */
    public interface RemoteCaller {
        String callRemoteInterface(IBinder binder) throws OAIDException, RemoteException;
    }
}
