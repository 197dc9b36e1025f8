/*
 * Runnable wrapping a coins-gained model, so the report is sent on whatever thread later runs it.
 */
package app.analytics;

import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SEAppGetCoinsModel;
import com.reyun.solar.engine.partner.adapter.SolarEngineSDKAdapter;

public final class GetCoinsRunnable implements Runnable {
    public final int mode;
    public final SEAppGetCoinsModel model;

    public GetCoinsRunnable(SEAppGetCoinsModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final void run() {
        // mode 0 routes to SolarEngineSDKAdapter.a, and every other value, including negatives,
        // routes to SolarEngineManager.a.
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
