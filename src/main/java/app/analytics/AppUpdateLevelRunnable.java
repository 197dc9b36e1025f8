/*
 * Runnable that holds an app level-update model, so the report runs on whichever thread later
 * calls run().
 */
package app.analytics;

import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SEAppUpdateLevelModel;
import com.reyun.solar.engine.partner.adapter.SolarEngineSDKAdapter;

public final class AppUpdateLevelRunnable implements Runnable {
    public final int mode;
    public final SEAppUpdateLevelModel model;

    public AppUpdateLevelRunnable(SEAppUpdateLevelModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final void run() {
        // mode 0 goes to SolarEngineSDKAdapter.a, and every other mode value, negatives included,
        // goes to SolarEngineManager.a.
        switch (mode) {
            case 0:
                SolarEngineSDKAdapter.a(this.model);
                return;
            default:
                SolarEngineManager.a(this.model);
                return;
        }
    }
}
