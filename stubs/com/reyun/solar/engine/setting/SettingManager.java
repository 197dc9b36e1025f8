// Stand-in for the Reyun SolarEngine analytics SDK: its settings manager, told when the settings request fails; the stand-in only logs it and keeps its defaults.
package com.reyun.solar.engine.setting;

import android.util.Log;

import com.reyun.solar.engine.network.Request;
import com.reyun.solar.engine.network.VolleyError;

public final class SettingManager {

    private SettingManager() {
    }

    public static void a(VolleyError error, Request request) {
        Log.w("SolarEngine", "SettingManager.a: settings request failed, defaults kept", error);
    }
}
