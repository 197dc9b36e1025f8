// Stand-in for the Reyun SolarEngine analytics SDK: told the result code of initialization (0 is success).
package com.reyun.solar.engine;

public interface OnInitializationCallback {

    void onInitializationCompleted(int code);
}
