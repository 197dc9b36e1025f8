/*
 * Runs a SolarEngineManager call on a JSONObject when executed, choosing the method by mode: 0
 * goes to d, 1 to c, 2 to a, and anything else to b.
 */
package tracking;

import com.reyun.solar.engine.SolarEngineManager;

import org.json.JSONObject;

public final class JsonTrackTask implements Runnable {
    public final JSONObject payload;
    public final int mode;

    /**
     * Takes the mode before the payload, the reverse of TrackEventTask's argument order.
     */
    public JsonTrackTask(int i, JSONObject jSONObject) {
        this.mode = i;
        this.payload = jSONObject;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        JSONObject jSONObject = this.payload;
        switch (mode) {
            case 0:
                SolarEngineManager.d(jSONObject);
                return;
            case 1:
                SolarEngineManager.c(jSONObject);
                return;
            case 2:
                SolarEngineManager.a(jSONObject);
                return;
            default:
                SolarEngineManager.b(jSONObject);
                return;
        }
    }
}
