/*
 * Runnable that carries an app-start play model, so the report runs later on whichever thread
 * executes it.
 */
package app.analytics;

import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SEAppStartPlayModel;
import com.reyun.solar.engine.partner.adapter.SolarEngineSDKAdapter;

public final class AppStartRunnable implements Runnable {
    public final int mode;
    public final SEAppStartPlayModel model;

    public AppStartRunnable(SEAppStartPlayModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final void run() {
        // mode 0 sends the model to SolarEngineSDKAdapter.a, and any other value, negatives
        // included, sends it to SolarEngineManager.a.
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
