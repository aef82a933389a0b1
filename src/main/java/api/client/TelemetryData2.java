/*
 * Immutable record holding a MethodInvocation with a status code, timestamp and attempt number,
 * all fixed at construction; it has no behaviour.
 */
package api.client;

import com.google.android.gms.common.internal.MethodInvocation;

public final class TelemetryData2 {
    public final MethodInvocation invocation;
    public final int statusCode;
    public final long timestamp;
    public final int attempt;

    public TelemetryData2(MethodInvocation invocation, int statusCode, long timestamp, int attempt) {
        this.invocation = invocation;
        this.statusCode = statusCode;
        this.timestamp = timestamp;
        this.attempt = attempt;
    }
}
