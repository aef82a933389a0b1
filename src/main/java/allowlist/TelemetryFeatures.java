/*
 * Holds one Feature named CLIENT_TELEMETRY at version 1, plus a one-element array holding that
 * same instance.
 */
package allowlist;

import com.google.android.gms.common.Feature;

public final class TelemetryFeatures {

    public static final Feature telemetryFeature = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature telemetryFeatures[] = {
        telemetryFeature
    };
}
