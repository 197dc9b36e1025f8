// Stand-in for the Reyun SolarEngine analytics SDK: the thread factory of its remote-config fetch.
package com.reyun.solar.engine.remoteconfig.api;

public final class GetRemoteConfigService {

    private GetRemoteConfigService() {
    }

    public static Thread a(Runnable runnable) {
        return new Thread(runnable, "SolarEngine-remote-config-fetch");
    }
}
