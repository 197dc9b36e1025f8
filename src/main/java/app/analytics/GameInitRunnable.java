/*
 * Runnable holding a game-init info model, so the report is deferred until some thread calls run()
 * on it.
 */
package app.analytics;

import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SEAppGameInitInfoModel;
import com.reyun.solar.engine.partner.adapter.SolarEngineSDKAdapter;

public final class GameInitRunnable implements Runnable {
    public final int mode;
    public final SEAppGameInitInfoModel model;

    public GameInitRunnable(SEAppGameInitInfoModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final void run() {
        // The model goes to SolarEngineSDKAdapter.a only for mode 0, and to SolarEngineManager.a
        // for every other value, negatives included.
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
