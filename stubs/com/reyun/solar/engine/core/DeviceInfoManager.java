// Stand-in for the Reyun SolarEngine analytics SDK: collects device details for reports; the stand-in collects nothing.
package com.reyun.solar.engine.core;

import android.content.Context;

public class DeviceInfoManager {

    public static void a(DeviceInfoManager manager, Context context) {
    }
}
