// Stand-in for the Reyun SolarEngine OAID plugin: reads the OAID from the Lenovo vendor service's binder. No vendor service exists here, so it always reports that none could be read.
package com.reyun.plugin.oaid.impl;

import android.os.IBinder;
import android.os.RemoteException;

import com.reyun.plugin.oaid.OAIDException;

public final class LenovoImpl {

    private LenovoImpl() {
    }

    public static String a(IBinder binder) throws RemoteException, OAIDException {
        throw new OAIDException("LenovoImpl: no vendor OAID service in this build");
    }
}
