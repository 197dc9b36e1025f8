/*
 * Runnable that carries an app end-play model, so the report is sent only when run() is invoked.
 */
package app.analytics;

import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SEAppEndPlayModel;
import com.reyun.solar.engine.partner.adapter.SolarEngineSDKAdapter;

public final class AppEndRunnable implements Runnable {
    public final int mode;
    public final SEAppEndPlayModel model;

    public AppEndRunnable(SEAppEndPlayModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final void run() {
        // Only mode 0 selects SolarEngineSDKAdapter.a, and all other values, negatives included,
        // fall to SolarEngineManager.a.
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
