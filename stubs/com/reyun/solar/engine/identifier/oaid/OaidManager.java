// Stand-in for the Reyun SolarEngine analytics SDK: reads the device's OAID for reports; there is no vendor OAID service here, so it reads none.
package com.reyun.solar.engine.identifier.oaid;

import android.content.Context;

public class OaidManager {

    public static void a(OaidManager manager, Context context) {
    }
}
