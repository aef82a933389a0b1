/*
 * Times an API call and, when its task completes, turns the outcome into a MethodInvocation queued
 * on the GoogleApiManager. create decides up front whether the call is reported at all. It checks
 * the manager switch and the root telemetry configuration, and for a connected GmsClient it also
 * checks the connection configuration from resolveTelemetryConfiguration. It records start times
 * only when timing is wanted. onComplete repeats these checks at completion time, maps the task
 * outcome to status and error codes, and passes sampling, timeout and queue settings along. A
 * start time of 0 means no timing was captured.
 */
package api.client;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

import api.internal.GmsClient;
import api.internal.RootTelemetryManager;

import common.util.FeatureArrays;

import common.tasks.OnCompleteListener;
import common.tasks.Task;

/**
 * Reports method invocation telemetry for completed tasks to the {@link GoogleApiManager}.
 */
public final class TelemetryReporter implements OnCompleteListener {

    public final GoogleApiManager manager;
    public final int invocationId;
    public final ApiKey apiKey;
    /**
     * Wall-clock start in ms, or 0 when create chose not to time the call; onComplete reads 0 as
     * no timing.
     */
    public final long startTimeMillis;
    /**
     * The elapsed-realtime start feeds the duration, because that clock is not moved by wall-clock
     * changes.
     */
    public final long startElapsedMillis;

    /**
     * The label and detail arguments are accepted but not stored.
     */
    @VisibleForTesting
    public TelemetryReporter(
            GoogleApiManager manager,
            int invocationId,
            ApiKey apiKey, long startTimeMillis, long startElapsedRealtimeMillis,
            @Nullable String label, @Nullable String detail) {
        this.manager = manager;
        this.invocationId = invocationId;
        this.apiKey = apiKey;
        this.startTimeMillis = startTimeMillis;
        this.startElapsedMillis = startElapsedRealtimeMillis;
    }

    /**
     * Creates a telemetry reporter for the given client and records the start time, or returns null
     * if telemetry should not be reported.
     */
    @Nullable
    public static TelemetryReporter create(
            GoogleApiManager manager,
            int invocationId, ApiKey apiKey) {
        if (!manager.shouldUseTelemetry()) {
            return null;
        }

        // Timing is on by default when there is no root configuration.
        boolean reportRequestStart = true;

        RootTelemetryConfiguration config =
                RootTelemetryManager.getInstance().getConfiguration();
        if (config != null) {
            // A root configuration whose OooOOO check is false suppresses the reporter entirely.
            if (!config.OooOOO()) {
                return null;
            }
            reportRequestStart = config.OooOOo0();

            ClientConnectionHandler clientConnectionHandler =
                    manager.getClientRecord(apiKey);
            if (clientConnectionHandler != null) {
                // A registered handler whose client is not a GmsClient gets no reporter. A missing
                // handler skips the connection checks.
                if (!(clientConnectionHandler.getClient() instanceof GmsClient)) {
                    return null;
                }
                GmsClient gmsClient = (GmsClient) clientConnectionHandler.getClient();
                // Check if the telemetry of the current call is eligible.
                if (gmsClient.hasConnectionInfo() && !gmsClient.isConnecting()) {
                    ConnectionTelemetryConfiguration connTelemetryConfig =
                            resolveTelemetryConfiguration(
                                    clientConnectionHandler, gmsClient, invocationId);
                    if (connTelemetryConfig == null) {
                        return null;
                    }
                    // Each accepted call raises the handler's counter, which
                    // resolveTelemetryConfiguration compares with the configured limit. With a
                    // limit of 3, counts 0, 1 and 2 pass and the fourth call gets no reporter.
                    clientConnectionHandler.incrementSignInAttempts();
                    // The connection setting overrides the root flag for timing.
                    reportRequestStart = connTelemetryConfig.OooOo0O();
                }
            }
        }
        // When timing is off, both start values are 0.
        return new TelemetryReporter(
                manager,
                invocationId,
                apiKey,
                reportRequestStart ? System.currentTimeMillis() : 0,
                reportRequestStart ? SystemClock.elapsedRealtime() : 0,
                null,
                null);
    }

    /**
     * Returns a valid {@link ConnectionTelemetryConfiguration} if eligible to send telemetry for the
     * ApiCall corresponding to the given client and invocation id. Otherwise, returns null.
     */
    @Nullable
    public static ConnectionTelemetryConfiguration resolveTelemetryConfiguration(
            ClientConnectionHandler clientConnectionHandler,
            GmsClient gmsClient,
            int invocationId) {
        ConnectionTelemetryConfiguration telemetryConfig =
                gmsClient.getConnectionTelemetryConfiguration();

        // A missing connection configuration, or one whose OooOOo0 check is false, makes the call
        // ineligible.
        if (telemetryConfig == null
                || !telemetryConfig.OooOOo0()) {
            return null;
        }

        int[] includedInvocationIds = telemetryConfig.OooO();
        if (includedInvocationIds == null) {
            // Allowlist is empty. Current ApiCall must not be in the blocklist, if there is one.
            int[] excludedInvocationIds = telemetryConfig.OooOOO();
            if (excludedInvocationIds != null
                    && FeatureArrays.contains(excludedInvocationIds, invocationId)) {
                return null;
            }
        } else {
            // Allowlist is non-empty. Current ApiCall must be in allowlist to be sent.
            if (!FeatureArrays.contains(includedInvocationIds, invocationId)) {
                return null;
            }
        }

        // The comparison is strict: a count equal to the limit is already rejected.
        if (clientConnectionHandler.getSignInAttempts() < telemetryConfig.OooO0o()) {
            return telemetryConfig;
        }
        return null;
    }

    /**
     * Sends the telemetry data for the given task
     */
    @Override
    @WorkerThread
    public final void onComplete(@NonNull Task task) {
        // If not enabled, do nothing.
        if (!manager.shouldUseTelemetry()) {
            return;
        }

        RootTelemetryConfiguration config =
                RootTelemetryManager.getInstance().getConfiguration();
        // If telemetry is disabled, do nothing
        if (config != null && !config.OooOOO()) {
            return;
        }

        // Nothing is sent without a registered handler whose client is a GmsClient.
        ClientConnectionHandler clientConnectionHandler =
                manager.getClientRecord(apiKey);
        if (clientConnectionHandler == null
                || !(clientConnectionHandler.getClient() instanceof GmsClient)) {
            return;
        }

        GmsClient gmsClient = (GmsClient) clientConnectionHandler.getClient();
        // Timing is reported only if create captured a nonzero start.
        boolean reportRequestStart = startTimeMillis > 0;
        int clientVersion = gmsClient.getClientVersion();

        int methodTimeoutMillis;
        int samplingRatio;
        int pooledQueueMaxLength;

        // Without a root configuration, fixed defaults apply: queue length 0, timeout 5000 ms,
        // sampling 100.
        if (config == null) {
            pooledQueueMaxLength = 0;
            methodTimeoutMillis = 5000;
            samplingRatio = 100;
        } else {
            // Using &= keeps timing off when create already turned it off.
            reportRequestStart &= config.OooOOo0();
            methodTimeoutMillis = config.OooO0o();
            samplingRatio = config.OooO();
            pooledQueueMaxLength = config.OooOo0O();

            // Check if the telemetry of the current call is eligible.
            if (gmsClient.hasConnectionInfo() && !gmsClient.isConnecting()) {
                ConnectionTelemetryConfiguration connTelemetryConfig =
                        resolveTelemetryConfiguration(
                                clientConnectionHandler, gmsClient, invocationId);

                if (connTelemetryConfig == null) {
                    return;
                }
                // Here the connection flag replaces the root flag instead of combining with it,
                // but it still needs a captured start.
                reportRequestStart =
                        connTelemetryConfig.OooOo0O() && startTimeMillis > 0;
                // The sampling value from the connection configuration overrides the root one.
                samplingRatio = connTelemetryConfig.OooO0o();
            }
        }

        // Defaults: success gives status 0 and error 0, and cancellation gives 100 and -1. Any
        // other failure gives 101 and -1, unless it is an ApiException. Then its Status supplies
        // the status code, and its ConnectionResult, when present, supplies the error code.
        int statusCode = 101;
        int errorCode = -1;
        if (task.isSuccessful()) {
            statusCode = 0;
            errorCode = 0;
        } else if (task.isCanceled()) {
            statusCode = 100;
            errorCode = -1;
        } else {
            Exception e = task.getException();
            if (e instanceof ApiException) {
                Status status = ((ApiException) (e)).OooO00o();
                statusCode = status.OooO();
                ConnectionResult connectionResult = status.OooO0o();
                if (connectionResult != null) {
                    errorCode = connectionResult.OooO0o();
                }
            }
        }

        long handleClientStartTimeMillis = 0;
        long handleClientEndTimeMillis = 0;
        int handleClientDurationMillis = -1;
        // Example: an elapsed start of 1000 read at 1250 gives a duration of 250 ms. Without
        // timing, start and end stay 0 and the duration stays -1.
        if (reportRequestStart) {
            handleClientStartTimeMillis = startTimeMillis;
            handleClientEndTimeMillis = System.currentTimeMillis();
            handleClientDurationMillis =
                    (int) (SystemClock.elapsedRealtime() - startElapsedMillis);
        }
        MethodInvocation invocation =
                new MethodInvocation(
                        invocationId,
                        statusCode,
                        errorCode,
                        handleClientStartTimeMillis,
                        handleClientEndTimeMillis,
                        null,
                        null,
                        clientVersion,
                        handleClientDurationMillis);

        // The queue length, timeout and sampling settings travel with the invocation to the
        // manager's queue.
        manager.enqueueTelemetryInvocation(invocation, pooledQueueMaxLength,
                methodTimeoutMillis, samplingRatio);
    }
}
