// Stand-in for the Reyun SolarEngine analytics SDK: its remote-config entry point, run as a deferred task; the stand-in only logs it.
// a(Runnable) makes the threads of its remote-config executor.
package com.reyun.solar.engine.remoteconfig;

import android.util.Log;

public final class RCGlobal {

    private RCGlobal() {
    }

    public static void a() {
        Log.i("SolarEngine", "RCGlobal.a: remote config is not fetched by the stand-in");
    }

    public static Thread a(Runnable runnable) {
        return new Thread(runnable, "SolarEngine-remote-config");
    }
}
