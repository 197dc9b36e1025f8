/*
 * Runnable holding an ad-button-click model, so the report is sent on whichever thread later calls
 * run().
 */
package app.analytics;

import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SEAppAdButtonClickModel;
import com.reyun.solar.engine.partner.adapter.SolarEngineSDKAdapter;

public final class AdButtonClickRunnable implements Runnable {
    public final int mode;
    public final SEAppAdButtonClickModel model;

    public AdButtonClickRunnable(SEAppAdButtonClickModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final void run() {
        // mode 0 calls SolarEngineSDKAdapter.a, and any other mode, negatives included, falls
        // through to SolarEngineManager.a.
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
