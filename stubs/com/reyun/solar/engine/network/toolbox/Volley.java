// Stand-in for the Reyun SolarEngine analytics SDK: the thread factory of its bundled Volley's request queue.
package com.reyun.solar.engine.network.toolbox;

public final class Volley {

    private Volley() {
    }

    public static Thread a(Runnable runnable) {
        return new Thread(runnable, "SolarEngine-volley");
    }
}
