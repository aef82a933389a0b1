/*
 * Keeps one API client per key and moves its calls from submission to execution or failure, on the
 * manager's handler thread (most methods check this, and callbacks from other threads are posted
 * back there). submitCall runs a call at once when the client is connected and every feature the
 * call needs is present; otherwise the call waits in pendingCalls until completeConnection or
 * reconnectFor drains it through flushPendingCalls. Connection loss and failure go through
 * suspendConnection and handleConnectionFailure, which fail queued calls or post delayed handler
 * messages keyed by clientKey to retry. The retryScheduled flag, lastConnectionResult and
 * pendingRetries hold the retry state these paths share.
 */
package api.client;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.OooO0OO;
import com.google.android.gms.common.api.OooO0o_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.UnsupportedApiCallException;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import common.arrays.FeatureArrays;

import common.tasks.TaskCompletionSource;

import common.telemetry.TelemetryClient;

import api.internal.ObjectUtils;
import api.internal.Preconditions;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

/**
 * The overridden OooO0oO, OooOO0O and OooOO0o route client callbacks into completeConnection,
 * suspendConnection and handleConnectionFailure.
 */
public final class ClientConnectionHandler implements OooO0o_2.OooO00o_2, OooO0o_2.OooO0O0_2 {

    public final @NotOnlyInitialized OooO00o_2.OooOO0_2 client;
    public final ApiKey clientKey;
    public final GoogleApiManager manager;
    /**
     * FIFO of ApiCallOperation objects waiting for a connection or a missing feature; submitCall
     * adds to it, flushPendingCalls drains it and failPendingCalls empties it with errors.
     */
    public final Queue pendingCalls;
    /**
     * One-shot ResultAggregator listeners: notifyConnectionListeners gives each one result and
     * then clears the set.
     */
    public final Set connectionListeners;
    /**
     * Values are run as PendingPostHolder in suspendConnection, and keys are read as
     * RegistrationKey in clearAndDisconnect; a non-empty map keeps checkIdleTimeout from timing
     * out.
     */
    public final Map registrations;
    /**
     * ApiFeatureKey entries for features that a deferred call found missing, each with messages 15
     * and 16 posted; cancelFeatureCalls removes them.
     */
    public final List pendingRetries;
    public final PendingResultRegistry retryTimer;
    /**
     * Passed to the manager and active request when resolving a failure.
     */
    public final int connectionCode;
    /**
     * Non-null exactly when client.OooO0oo() returned true at construction; connect relies on this
     * through checkNotNull.
     */
    public final @Nullable SignInClient clientCallbacks;
    /**
     * Set by suspendConnection or a code-18 failure while messages 9 and 11 may be pending;
     * cancelTimers clears it, and while it is set reconnectFor does nothing.
     */
    public boolean retryScheduled;
    /**
     * Stored only when a failure arrives with nothing queued, so the next submitCall can replay it
     * instead of reconnecting.
     */
    public @Nullable ConnectionResult lastConnectionResult;
    public int signInAttempts;

    @WorkerThread
    public ClientConnectionHandler(GoogleApiManager manager, OooO0OO api) {
        this.manager = manager;
        this.pendingCalls = new LinkedList();
        this.connectionListeners = new HashSet();
        this.registrations = new HashMap();
        this.pendingRetries = new ArrayList();
        this.lastConnectionResult = null;
        this.signInAttempts = 0;
        // The client is built on the manager handler's looper, with this handler as its callback
        // target.
        OooO00o_2.OooOO0_2 apiClient = api.OooOOO0(GoogleApiManager.getHandler(manager).getLooper(),this);
        this.client = apiClient;
        this.clientKey = api.OooO0oO();
        this.retryTimer = new PendingResultRegistry();
        this.connectionCode = api.OooOO0o();
        if(apiClient.OooO0oo()) {
            this.clientCallbacks = api.OooOOO(GoogleApiManager.getContext(manager), GoogleApiManager.getHandler(manager));
        }
        else {
            this.clientCallbacks = null;
        }
    }

    public static ApiKey getClientKey(ClientConnectionHandler connectionHandler) {
        return connectionHandler.clientKey;
    }

    public static OooO00o_2.OooOO0_2 clientOf(ClientConnectionHandler connectionHandler) {
        return connectionHandler.client;
    }

    public static void failWithStatus(ClientConnectionHandler connectionHandler, Status status) {
        connectionHandler.failAllCalls(status);
    }

    public static void completeConnectionFor(ClientConnectionHandler connectionHandler) {
        connectionHandler.completeConnection();
    }

    /**
     * Acts only while the feature key is still pending and no suspension retry is set: it
     * reconnects a disconnected client, otherwise it reruns the queue.
     */
    public static void reconnectFor(ClientConnectionHandler connectionHandler, ApiFeatureKey featureKey) {
        if(connectionHandler.pendingRetries.contains(featureKey) && !connectionHandler.retryScheduled) {
            if(!connectionHandler.client.isConnected()) {
                connectionHandler.connect();
            }
            else {
                connectionHandler.flushPendingCalls();
            }
        }
    }

    public static void suspendClient(ClientConnectionHandler connectionHandler, int cause) {
        connectionHandler.suspendConnection(cause);
    }

    public static void cancelFeatureCalls(ClientConnectionHandler connectionHandler, ApiFeatureKey featureKey) {
        // Removing the key first means a later call for the same key does nothing; both timer
        // messages for it are cancelled.
        if(connectionHandler.pendingRetries.remove(featureKey)) {
            GoogleApiManager.getHandler(connectionHandler.manager).removeMessages(15, featureKey);
            GoogleApiManager.getHandler(connectionHandler.manager).removeMessages(16, featureKey);
            Feature feature = ApiFeatureKey.getFeature(featureKey);
            // Matching calls are collected first and removed afterwards, since removing from the
            // LinkedList inside the for-each loop would throw ConcurrentModificationException.
            ArrayList unsupportedCalls = new ArrayList(connectionHandler.pendingCalls.size());
            for(Object call: connectionHandler.pendingCalls) {
                if(call instanceof ApiCheckCallback) {
                    Feature[] requiredFeatures = ((ApiCheckCallback)call).getRequiredFeatures(connectionHandler);
                    if(requiredFeatures != null && FeatureArrays.contains(requiredFeatures, feature)) {
                        unsupportedCalls.add(call);
                    }
                }
            }
            int size = unsupportedCalls.size();
            for(int i = 0; i < size; ++i) {
                Object call = unsupportedCalls.get(i);
                connectionHandler.pendingCalls.remove(((ApiCallOperation)call));
                ((ApiCallOperation)call).setFailedException(new UnsupportedApiCallException(feature));
            }
        }
    }

    /**
     * Checks the idle timeout without rescheduling the heartbeat.
     */
    public static boolean timeoutIfIdle(ClientConnectionHandler connectionHandler, boolean renew) {
        return connectionHandler.checkIdleTimeout(false);
    }

    public static boolean isRetryScheduled(ClientConnectionHandler connectionHandler) {
        return connectionHandler.retryScheduled;
    }

    @Nullable
    @WorkerThread
    public final Feature findMissingFeature(@Nullable Feature[] features) {
        // Null or empty requirements mean nothing is missing.
        if(features != null && features.length != 0) {
            Feature[] availableFeatures = this.client.OooOOO0();
            if(availableFeatures == null) {
                availableFeatures = new Feature[0];
            }
            // Maps each available feature name to its version; a null list from the client counts
            // as empty, and a repeated name keeps the last version.
            ArrayMap versions = new ArrayMap(availableFeatures.length);
            for(int i = 0; i < availableFeatures.length; ++i) {
                Feature available = availableFeatures[i];
                versions.put(available.OooO0o(), available.OooO());
            }
            // Returns the first required feature that is absent or older; e.g. available ("a",3)
            // and required ("a",2),("b",1): "a" passes because 3 >= 2, and "b" is returned.
            for(int i = 0; i < features.length; ++i) {
                Feature required = features[i];
                Long version = (Long)versions.get(required.OooO0o());
                if(version == null || ((long)version) < required.OooO()) {
                    return required;
                }
            }
            return null;
        }
        return null;
    }

    @WorkerThread
    public final void addConnectionListener(ResultAggregator listener) {
        Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        this.connectionListeners.add(listener);
    }

    @ResultIgnorabilityUnspecified
    @WorkerThread
    public final boolean checkTimeoutAndRenew() {
        return this.checkIdleTimeout(true);
    }

    @WorkerThread
    public final void clearAndDisconnect() {
        Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        // Queued calls fail before anything else, so the availability checks submitted next are
        // the only calls left in the queue.
        this.failAllCalls(GoogleApiManager.signOutStatus);
        this.retryTimer.clearAll();
        // The key set is copied to an array so submitCall never runs while the live map is being
        // iterated.
        for(Object key: this.registrations.keySet().toArray(new RegistrationKey[0])) {
            this.submitCall(new ApiAvailabilityCheck(((RegistrationKey)key), new TaskCompletionSource()));
        }
        this.notifyConnectionListeners(new ConnectionResult(4));
        if(this.client.isConnected()) {
            // Only a connected client is passed a HandlerPostCallback.
            this.client.OooO00o(new HandlerPostCallback(this));
        }
    }

    @WorkerThread
    public final void completeConnection() {
        // Listeners get ConnectionResult.OooOOo0, for which notifyConnectionListeners attaches the
        // client's OooO0Oo detail, and the suspension timers are cancelled before the queue is
        // flushed.
        this.clearLastConnectionResult();
        this.notifyConnectionListeners(ConnectionResult.OooOOo0);
        this.cancelTimers();
        // Any registration at this point ends in a NullPointerException.
        for(Object registration: this.registrations.values()) {
            throw null;
        }
        this.flushPendingCalls();
        this.scheduleHeartbeat();
    }

    @WorkerThread
    public final void connect() {
        Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        // Does nothing if the client is connected or client.OooO0OO() is true, so repeated calls
        // are harmless.
        if(!this.client.isConnected() && !this.client.OooO0OO()) {
            try {
                int availability = GoogleApiManager.getSettingsHelper(this.manager).OooO0O0(GoogleApiManager.getContext(this.manager), this.client);
                if(availability != 0) {
                    ConnectionResult result = new ConnectionResult(availability, null);
                    String clientName = this.client.getClass().getName();
                    String resultText = result.toString();
                    // The 35 extra characters are the fixed text: "The service for " is 16 and "
                    // is not available: " is 19.
                    StringBuilder builder = new StringBuilder(clientName.length() + 35 + resultText.length());
                    builder.append("The service for ");
                    builder.append(clientName);
                    builder.append(" is not available: ");
                    builder.append(resultText);
                    Log.w("GoogleApiManager", builder.toString());
                    // A nonzero availability code fails the connection with that code and never
                    // reaches the client.
                    this.handleConnectionFailure(result, null);
                    return;
                }
            }
            catch(IllegalStateException illegalStateException) {
                this.handleConnectionFailure(new ConnectionResult(10), illegalStateException);
                return;
            }
            SignInHandler signInHandler = new SignInHandler(this.manager, this.client, this.clientKey);
            // For clients that need it, sign-in is started with the same SignInHandler before the
            // client is given it.
            if(this.client.OooO0oo()) {
                Preconditions.checkNotNull(this.clientCallbacks).startSignIn(signInHandler);
            }
            try {
                this.client.OooO0o0(signInHandler);
            }
            catch(SecurityException securityException) {
                this.handleConnectionFailure(new ConnectionResult(10), securityException);
            }
        }
    }

    @WorkerThread
    public final void executeCall(ApiCallOperation call) {
        // The call is given the retry registry and the sign-in flag before it runs.
        call.notifyListener(this.retryTimer, this.requiresSignIn());
        try {
            call.execute(this);
        }
        catch(DeadObjectException unused) {
            // A dead remote object is handled as suspension cause 1; OooOO0O posts to the handler
            // thread if needed, and then the client is given the message text.
            this.OooOO0O(1);
            this.client.OooO0O0("DeadObjectException thrown while running ApiCallRunner.");
        }
    }

    @Nullable
    @WorkerThread
    public final ConnectionResult getLastConnectionResult() {
        Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        return this.lastConnectionResult;
    }

    @WorkerThread
    public final void handleConnectionFailure(@NonNull ConnectionResult result, @Nullable Exception exception) {
        Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        // Sign-in is stopped, the stored result is cleared and listeners are told before the
        // queued calls are judged.
        if(this.clientCallbacks != null) {
            this.clientCallbacks.stopSignIn();
        }
        this.clearLastConnectionResult();
        GoogleApiManager.getSettingsHelper(this.manager).OooO0OO();
        this.notifyConnectionListeners(result);
        // For a TelemetryClient, any code other than 24 disables telemetry and posts message 19
        // after 300000 ms (five minutes).
        if(this.client instanceof TelemetryClient && result.OooO0o() != 24) {
            GoogleApiManager.disableTelemetry(this.manager, true);
            GoogleApiManager.getHandler(this.manager).sendMessageDelayed(GoogleApiManager.getHandler(this.manager).obtainMessage(19), 300000L);
        }
        // Code 4 fails every queued call with the sign-in-required status and stores nothing.
        if(result.OooO0o() == 4) {
            this.failAllCalls(GoogleApiManager.getSignInRequiredStatus());
        }
        else if(this.pendingCalls.isEmpty()) {
            this.lastConnectionResult = result;
        }
        else if(exception != null) {
            Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
            this.failPendingCalls(null, exception, false);
        }
        else if(!GoogleApiManager.isEnabled(this.manager)) {
            this.failAllCalls(GoogleApiManager.unavailableStatus(this.clientKey, result));
        }
        else {
            // Only calls whose statusCode is 2 fail here; the rest stay queued for resolution or
            // retry. E.g. code 18 with one such call and one other: the first fails, the second
            // stays, and message 9 is posted 5000 ms later.
            this.failPendingCalls(GoogleApiManager.unavailableStatus(this.clientKey, result), null, true);
            if(!this.pendingCalls.isEmpty()) {
                // The active request and then the manager may take the failure over; only when
                // neither does is a retry or a full failure chosen.
                if(!this.tryResolveWithManager(result) && !this.manager.tryResolution(result, this.connectionCode)) {
                    if(result.OooO0o() == 18) {
                        this.retryScheduled = true;
                    }
                    if(!this.retryScheduled) {
                        this.failAllCalls(GoogleApiManager.unavailableStatus(this.clientKey, result));
                    }
                    else {
                        GoogleApiManager.getHandler(this.manager).sendMessageDelayed(Message.obtain(GoogleApiManager.getHandler(this.manager), 9, this.clientKey), 5000L);
                    }
                }
            }
        }
    }

    @WorkerThread
    public final void incrementSignInAttempts() {
        ++this.signInAttempts;
    }

    public final boolean isConnected() {
        return this.client.isConnected();
    }

    @Override
    public final void OooO0oO(@Nullable Bundle bundle) {
        GoogleApiManager manager = this.manager;
        // Runs completeConnection directly on the handler thread; from any other thread it posts a
        // ScheduledRunnable to the handler instead.
        if(Looper.myLooper() == (GoogleApiManager.getHandler(manager).getLooper())) {
            this.completeConnection();
        }
        else {
            GoogleApiManager.getHandler(this.manager).post(new ScheduledRunnable(this));
        }
    }

    @Override
    @WorkerThread
    public final void OooOO0o(@NonNull ConnectionResult result) {
        this.handleConnectionFailure(result, null);
    }

    @Override
    public final void OooOO0O(int cause) {
        GoogleApiManager manager = this.manager;
        // Same thread switch as OooO0oO, with the cause carried in a DelayedDispatch.
        if(Looper.myLooper() == (GoogleApiManager.getHandler(manager).getLooper())) {
            this.suspendConnection(cause);
        }
        else {
            GoogleApiManager.getHandler(this.manager).post(new DelayedDispatch(this, cause));
        }
    }

    @WorkerThread
    public final void onSignInFailed(@NonNull ConnectionResult result) {
        Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        String clientName = this.client.getClass().getName();
        String resultText = String.valueOf(result);
        StringBuilder builder = new StringBuilder(resultText.length() + clientName.length() + 27);
        builder.append("onSignInFailed for ");
        builder.append(clientName);
        builder.append(" with ");
        builder.append(resultText);
        // The message goes to client.OooO0O0 before the failure is handled.
        this.client.OooO0O0(builder.toString());
        this.handleConnectionFailure(result, null);
    }

    @WorkerThread
    public final boolean tryResolveWithManager(@NonNull ConnectionResult result) {
        // Under the manager's instance lock, the result goes to the active request only when one
        // exists and this key is among its signed-out keys; true means it was handled there.
        synchronized(GoogleApiManager.getInstanceLock()) {
            GoogleApiManager manager = this.manager;
            if(GoogleApiManager.getActiveRequest(manager) != null && GoogleApiManager.getSignedOutKeys(manager).contains(this.clientKey)) {
                GoogleApiManager.getActiveRequest(this.manager).notifyFailure(result, this.connectionCode);
                return true;
            }
        }
        return false;
    }

    @WorkerThread
    public final void resumeConnection() {
        Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        // Reconnects only while a suspension retry is pending.
        if(this.retryScheduled) {
            this.connect();
        }
    }

    public final void scheduleHeartbeat() {
        // Removing the old message first leaves at most one message 12 pending per key; the delay
        // is the manager's timeout.
        GoogleApiManager.getHandler(this.manager).removeMessages(12, this.clientKey);
        GoogleApiManager.getHandler(this.manager).sendMessageDelayed(GoogleApiManager.getHandler(this.manager).obtainMessage(12, this.clientKey), GoogleApiManager.getTimeout(this.manager));
    }

    @WorkerThread
    public final void suspendConnection(int cause) {
        this.clearLastConnectionResult();
        // Message 9 follows in 5000 ms and message 11 in 120000 ms; cancelTimers removes both
        // while retryScheduled is set.
        this.retryScheduled = true;
        this.retryTimer.onConnectionLost(cause, this.client.OooOOO());
        GoogleApiManager.getHandler(this.manager).sendMessageDelayed(Message.obtain(GoogleApiManager.getHandler(this.manager), 9, this.clientKey), 5000L);
        GoogleApiManager.getHandler(this.manager).sendMessageDelayed(Message.obtain(GoogleApiManager.getHandler(this.manager), 11, this.clientKey), 120000L);
        GoogleApiManager.getSettingsHelper(this.manager).OooO0OO();
        // Every registration's pendingPost runs on each suspension.
        for(Object registration: this.registrations.values()) {
            ((PendingPostHolder)registration).pendingPost.run();
        }
    }

    public final boolean requiresSignIn() {
        return this.client.OooO0oo();
    }

    @WorkerThread
    public final void failResumeTimeout() {
        Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        // Has an effect only while a suspension retry is pending; status 21 is chosen when the
        // availability check returns 18, otherwise 22.
        if(this.retryScheduled) {
            this.cancelTimers();
            this.failAllCalls((GoogleApiManager.getApiAvailability(this.manager).OooO0oO(GoogleApiManager.getContext(this.manager)) == 18 ? new Status(21, "Connection timed out waiting for Google Play services update to complete.") : new Status(22, "API failed to connect while resuming due to an unknown error.")));
            this.client.OooO0O0("Timing out connection while resuming.");
        }
    }

    @WorkerThread
    public final int getSignInAttempts() {
        return this.signInAttempts;
    }

    public final OooO00o_2.OooOO0_2 getClient() {
        return this.client;
    }

    public final Map getRegistrations() {
        return this.registrations;
    }

    public final int getConnectionCode() {
        return this.connectionCode;
    }

    @WorkerThread
    public final void submitCall(ApiCallOperation call) {
        Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        // A connected client runs the call at once and renews the heartbeat; a call deferred for a
        // missing feature is queued.
        if(this.client.isConnected()) {
            if(this.tryExecute(call)) {
                this.scheduleHeartbeat();
                return;
            }
            this.pendingCalls.add(call);
            return;
        }
        this.pendingCalls.add(call);
        ConnectionResult result = this.lastConnectionResult;
        // A stored result whose OooOOo0() is true is replayed as a failure instead of
        // reconnecting; with calls now queued, handleConnectionFailure will not store it again.
        if(result != null && result.OooOOo0()) {
            this.handleConnectionFailure(this.lastConnectionResult, null);
            return;
        }
        this.connect();
    }

    @WorkerThread
    public final void failAllCalls(Status status) {
        Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        this.failPendingCalls(status, null, false);
    }

    @WorkerThread
    public final void failPendingCalls(@Nullable Status status, @Nullable Exception exception, boolean onlyCodeTwo) {
        Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        // Exactly one of status and exception must be non-null, otherwise IllegalArgumentException
        // is thrown before any call changes.
        if(((status == null) ? 1 : 0) == ((exception == null) ? 1 : 0)) {
            throw new IllegalArgumentException("Status XOR exception should be null");
        }
        Iterator iterator = this.pendingCalls.iterator();
        while(iterator.hasNext()) {
            ApiCallOperation call = (ApiCallOperation)iterator.next();
            // With onlyCodeTwo set, calls whose statusCode is not 2 stay queued; the iterator
            // removes failed calls without breaking the loop.
            if(!onlyCodeTwo || call.statusCode == 2) {
                if(status != null) {
                    call.setFailedResult(status);
                }
                else {
                    call.setFailedException(exception);
                }
                iterator.remove();
            }
        }
    }

    @WorkerThread
    public final void clearLastConnectionResult() {
        Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        this.lastConnectionResult = null;
    }

    @WorkerThread
    public final void notifyConnectionListeners(ConnectionResult result) {
        for(Object listener: this.connectionListeners) {
            // Only the result equal to ConnectionResult.OooOOo0 carries the client's OooO0Oo
            // detail; other results carry null.
            String detail = ObjectUtils.objectsEqual(result, ConnectionResult.OooOOo0) ? this.client.OooO0Oo() : null;
            ((ResultAggregator)listener).recordResult(this.clientKey, result, detail);
        }
        this.connectionListeners.clear();
    }

    @WorkerThread
    public final void cancelTimers() {
        // Only clears messages and the flag while a suspension retry is set.
        if(this.retryScheduled) {
            GoogleApiManager.getHandler(this.manager).removeMessages(11, this.clientKey);
            GoogleApiManager.getHandler(this.manager).removeMessages(9, this.clientKey);
            this.retryScheduled = false;
        }
    }

    @WorkerThread
    public final void flushPendingCalls() {
        // Iterates a copy so queue removals inside the loop are allowed; it stops as soon as the
        // client disconnects, e.g. after executeCall's DeadObjectException path, and calls that
        // tryExecute defers stay queued in order.
        ArrayList calls = new ArrayList(this.pendingCalls);
        int size = calls.size();
        for(int i = 0; i < size; ++i) {
            Object call = calls.get(i);
            if(!this.client.isConnected()) {
                break;
            }
            if(this.tryExecute(((ApiCallOperation)call))) {
                this.pendingCalls.remove(((ApiCallOperation)call));
            }
        }
    }

    @WorkerThread
    public final boolean tryExecute(ApiCallOperation call) {
        // True means the call was used up, run or failed; false leaves it queued for a feature
        // retry.
        if(!(call instanceof ApiCheckCallback)) {
            this.executeCall(call);
            return true;
        }
        Feature feature = this.findMissingFeature(((ApiCheckCallback)call).getRequiredFeatures(this));
        if(feature == null) {
            this.executeCall(call);
            return true;
        }
        String clientName = this.client.getClass().getName();
        String featureName = feature.OooO0o();
        long featureVersion = feature.OooO();
        // The 77 spare characters are 53 for " could not execute call because it requires feature
        // (", 2 for ", ", 2 for ")." and 20 for the longest long value.
        StringBuilder builder = new StringBuilder(clientName.length() + 77 + featureName.length());
        builder.append(clientName);
        builder.append(" could not execute call because it requires feature (");
        builder.append(featureName);
        builder.append(", ");
        builder.append(featureVersion);
        builder.append(").");
        Log.w("GoogleApiManager", builder.toString());
        // Without an enabled manager or client support, the call fails at once with
        // UnsupportedApiCallException.
        if(GoogleApiManager.isEnabled(this.manager) && ((ApiCheckCallback)call).supportsClient(this)) {
            ApiFeatureKey featureKey = new ApiFeatureKey(this.clientKey, feature, null);
            int index = this.pendingRetries.indexOf(featureKey);
            // An equal key already pending keeps its existing instance and only has message 15
            // pushed back 5000 ms; a new key also gets message 16 at 120000 ms and one resolution
            // attempt with code 2.
            if(index >= 0) {
                ApiFeatureKey existingKey = (ApiFeatureKey)this.pendingRetries.get(index);
                GoogleApiManager.getHandler(this.manager).removeMessages(15, existingKey);
                GoogleApiManager.getHandler(this.manager).sendMessageDelayed(Message.obtain(GoogleApiManager.getHandler(this.manager), 15, existingKey), 5000L);
            }
            else {
                this.pendingRetries.add(featureKey);
                GoogleApiManager.getHandler(this.manager).sendMessageDelayed(Message.obtain(GoogleApiManager.getHandler(this.manager), 15, featureKey), 5000L);
                GoogleApiManager.getHandler(this.manager).sendMessageDelayed(Message.obtain(GoogleApiManager.getHandler(this.manager), 16, featureKey), 120000L);
                ConnectionResult result = new ConnectionResult(2, null);
                if(!this.tryResolveWithManager(result)) {
                    this.manager.tryResolution(result, this.connectionCode);
                }
            }
            return false;
        }
        ((ApiCallOperation)call).setFailedException(new UnsupportedApiCallException(feature));
        return true;
    }

    @WorkerThread
    public final boolean checkIdleTimeout(boolean reschedule) {
        Preconditions.checkHandlerThread(GoogleApiManager.getHandler(this.manager));
        // Idles out only a connected client with no registrations and nothing pending in the retry
        // registry; it then calls client.OooO0O0 and returns true.
        if(this.client.isConnected() && this.registrations.isEmpty()) {
            if(!this.retryTimer.hasPending()) {
                this.client.OooO0O0("Timing out service connection.");
                return true;
            }
            // With pending results, reschedule decides whether the heartbeat is renewed; the
            // result is false either way.
            if(reschedule) {
                this.scheduleHeartbeat();
            }
        }
        return false;
    }
}
