// Stand-in for the Reyun SolarEngine analytics SDK: the thread factories of its worker executors.
package com.reyun.solar.engine.utils;

public final class ExecutorManager {

    private ExecutorManager() {
    }

    public static Thread a(Runnable runnable) {
        return new Thread(runnable, "SolarEngine-worker");
    }

    public static Thread b(Runnable runnable) {
        return new Thread(runnable, "SolarEngine-single");
    }

    public static Thread c(Runnable runnable) {
        return new Thread(runnable, "SolarEngine-scheduled");
    }
}
