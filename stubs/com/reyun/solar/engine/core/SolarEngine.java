// Stand-in for the Reyun SolarEngine analytics SDK: its core, told the result of a deep-link lookup; the stand-in logs it.
package com.reyun.solar.engine.core;

import android.util.Log;

import com.reyun.solar.engine.infos.DeeplinkInfo;

public final class SolarEngine {

    private SolarEngine() {
    }

    public static void a(int code, DeeplinkInfo info) {
        Log.i("SolarEngine", "deep link result " + code + ": " + (info == null ? null : info.sedpLink));
    }
}
