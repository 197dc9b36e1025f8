// Stand-in for the Reyun SolarEngine analytics SDK: the SDK's preset event kinds (app install, start, end, all).
package com.reyun.solar.engine.infos;

public enum PresetEventType {
    AppInstall, AppStart, AppEnd, All
}
