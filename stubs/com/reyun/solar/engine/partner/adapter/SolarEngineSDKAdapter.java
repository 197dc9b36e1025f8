// Stand-in for the Reyun SolarEngine analytics SDK: the partner adapter that reports an event model; the stand-in logs and drops it.
package com.reyun.solar.engine.partner.adapter;

import android.util.Log;

public final class SolarEngineSDKAdapter {

    private SolarEngineSDKAdapter() {
    }

    public static void a(Object model) {
        Log.i("SolarEngine", "adapter a: " + model);
    }
}
