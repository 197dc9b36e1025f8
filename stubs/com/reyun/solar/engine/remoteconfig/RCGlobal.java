// Stand-in for the Reyun SolarEngine analytics SDK: its remote-config entry point, run as a deferred task; the stand-in only logs it.
package com.reyun.solar.engine.remoteconfig;

import android.util.Log;

public final class RCGlobal {

    private RCGlobal() {
    }

    public static void a() {
        Log.i("SolarEngine", "RCGlobal.a: remote config is not fetched by the stand-in");
    }
}
