/*
 * Runnable wrapping a coins-spent model, so the report happens on whatever thread later runs it.
 */
package app.analytics;

import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SEAppCostCoinsModel;
import com.reyun.solar.engine.partner.adapter.SolarEngineSDKAdapter;

public final class CostCoinsRunnable implements Runnable {
    public final int mode;
    public final SEAppCostCoinsModel model;

    public CostCoinsRunnable(SEAppCostCoinsModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final void run() {
        // mode 0 reports through SolarEngineSDKAdapter.a, and any other value, negatives included,
        // reports through SolarEngineManager.a.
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
