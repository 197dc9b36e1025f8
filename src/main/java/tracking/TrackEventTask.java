/*
 * Defers a TrackEvent to SolarEngineManager on whatever thread runs it. Mode 0 calls a, mode 1
 * calls b, and every other mode, negatives included, calls c.
 */
package tracking;

import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.tracker.TrackEvent;

public final class TrackEventTask implements Runnable {
    public final int mode;
    public final TrackEvent event;

    public TrackEventTask(TrackEvent trackEvent, int mode) {
        this.mode = mode;
        this.event = trackEvent;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        TrackEvent trackEvent = this.event;
        // No mode is rejected: any value outside 0 and 1 lands on c, so a mistyped mode still
        // sends the event.
        switch (mode) {
            case 0:
                SolarEngineManager.a(trackEvent);
                return;
            case 1:
                SolarEngineManager.b(trackEvent);
                return;
            default:
                SolarEngineManager.c(trackEvent);
                return;
        }
    }
}
