// Stand-in for the Reyun SolarEngine analytics SDK: the thread factories of its event report executors.
package com.reyun.solar.engine.report;

public final class ExecutorManager {

    private ExecutorManager() {
    }

    public static Thread a(Runnable runnable) {
        return new Thread(runnable, "SolarEngine-report");
    }

    public static Thread b(Runnable runnable) {
        return new Thread(runnable, "SolarEngine-report-retry");
    }
}
