/*
 * Runnable carrying an ad-show-end model, so the report is sent when some thread runs it.
 */
package app.analytics;

import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SEAppAdShowEndModel;
import com.reyun.solar.engine.partner.adapter.SolarEngineSDKAdapter;

public final class AdShowEndRunnable implements Runnable {
    public final int mode;
    public final SEAppAdShowEndModel model;

    public AdShowEndRunnable(SEAppAdShowEndModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final void run() {
        // mode 0 reports via SolarEngineSDKAdapter.a, and every other value, negatives included,
        // reports via SolarEngineManager.a.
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
