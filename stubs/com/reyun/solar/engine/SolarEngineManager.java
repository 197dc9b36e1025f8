// Stand-in for the Reyun SolarEngine analytics SDK, which no registry serves: it logs what it is given and sends nothing.
package com.reyun.solar.engine;

import android.content.Context;
import android.util.Log;

public final class SolarEngineManager {

    private static final String TAG = "SolarEngine";
    private static final SolarEngineManager INSTANCE = new SolarEngineManager();

    private SolarEngineManager() {
    }

    public static SolarEngineManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context, String appKey) {
        Log.i(TAG, "preInit(" + appKey + "): analytics stand-in, events are dropped");
    }
}
