/*
 * Defines the CLIENT_TELEMETRY Feature and a one-element array holding that same instance.
 */
package app.telemetry;

import com.google.android.gms.common.Feature;

public abstract class TelemetryFeatures {
    public static final Feature clientTelemetry = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] features = new Feature[]{clientTelemetry};
}
