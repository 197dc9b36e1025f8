/*
 * Runnable carrying an ad-show-start model, so the report is sent on whichever thread eventually
 * runs it.
 */
package app.analytics;

import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SEAppAdShowStartModel;
import com.reyun.solar.engine.partner.adapter.SolarEngineSDKAdapter;

public final class AdShowStartRunnable implements Runnable {
    public final int mode;
    public final SEAppAdShowStartModel model;

    public AdShowStartRunnable(SEAppAdShowStartModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final void run() {
        // mode 0 uses SolarEngineSDKAdapter.a, and all other values, negatives included, use
        // SolarEngineManager.a instead.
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
