// Stand-in for the Reyun SolarEngine analytics SDK: tracks activity starts for automatic events; the stand-in only logs the activity.
package com.reyun.solar.engine.core;

import android.app.Activity;
import android.util.Log;

public class AutoTrackLifecycleManager {

    public static void a(AutoTrackLifecycleManager manager, Activity activity) {
        Log.i("SolarEngine", "auto-track: " + activity);
    }
}
