/*
 * Coordinates API clients through one handler thread: the request methods pack work into Messages,
 * and handleMessage, running on the handler's looper, acts on each message code. Each ApiKey maps
 * to one ClientConnectionHandler in clients, created on first use and told to connect each time
 * getOrCreateRecord runs. Every queued call captures signOutCount, so the handler can fail sign-in
 * calls queued before a later sign-out and drop sign-in clients. Telemetry invocations are batched
 * in pendingTelemetry and flushed by a delayed message 17 or when an entry does not fit the batch.
 * One shared instance is created lazily under instanceLock.
 */
package api.client;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.collection.ArraySet;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.OooO0OO;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.OooO00o_2;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import api.internal.ApiAvailabilityCache;
import api.internal.ApiClient;
import api.internal.ClientFactory;
import api.internal.RootTelemetryManager;
import api.internal.ServiceConnector;

import app.parcel.ApiAvailability;

import allowlist.MainLooperHandler;

import common.tasks.TaskCompletionSource;

import device.WearUtils;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public class GoogleApiManager implements Handler.Callback {
    /**
     * Lazily created shared instance, read and written under instanceLock by getInstance and
     * signOut.
     */
    @Nullable
    public static GoogleApiManager instance;
    /**
     * Failure handed to calls whose client requires sign-in and that were queued before the latest
     * sign-out; see the branch for codes 4, 8 and 13.
     */
    @NonNull
    public static final Status signOutStatus = new Status(4, "Sign-out occurred while this API call was in progress.");
    public static final Status signInRequiredStatus = new Status(4, "The user must be signed in to make this API call.");
    /**
     * Guards instance, the sign-out counter bump in signOut, and the lifecycle helper fields.
     */
    public static final Object instanceLock = new Object();
    /**
     * Batch being collected by message 18; startTelemetry sends it and sets it back to null.
     */
    @Nullable
    public TelemetryData pendingTelemetry;
    /**
     * Created on first use by getTelemetryClient.
     */
    @Nullable
    public ApiClient telemetryClient;
    /**
     * Delay before each client's keep-alive check (message 12). It starts at 10000 ms; message 1
     * sets 10000 or 300000 ms, and message 6 sets 300000 ms when the app is not in the background.
     */
    public long keepAliveIntervalMillis = 10000L;
    public boolean telemetryDisabled = false;
    /**
     * Request ids start at 1; nextRequestId returns the current value, then increments it.
     */
    public final AtomicInteger requestIdCounter = new AtomicInteger(1);
    /**
     * Bumped on each sign-out. Example: a call enqueued while the count is 2 and handled after a
     * sign-out sees 3, so it fails if its client requires sign-in.
     */
    public final AtomicInteger signOutCount = new AtomicInteger(0);
    /**
     * Maps each ApiKey to its ClientConnectionHandler; getOrCreateRecord adds entries and message
     * 10 removes them.
     */
    public final Map clients = new ConcurrentHashMap<>(5, 0.75F, 1);
    @Nullable
    public ConnectionlessLifecycleHelper lifecycleHelper = null;
    public final Set lifecycleHelperKeys = new ArraySet<>();
    /**
     * Keys of clients that require sign-in, collected by getOrCreateRecord so that message 10 can
     * remove those clients after a sign-out.
     */
    public final Set signInKeys = new ArraySet<>();
    /**
     * Set to false in the constructor on Wear devices; read through isEnabled.
     */
    public volatile boolean enabled = true;
    public final Context context;
    @NotOnlyInitialized
    public final Handler handler;
    public final ApiAvailability apiAvailability;
    /**
     * Wraps apiAvailability to serve cached status lookups; shouldUseTelemetry reads from it.
     */
    public final ApiAvailabilityCache availabilityCache;

    /**
     * The handler delivers its messages on the given looper to handleMessage. Message 6 is queued
     * here, so foreground tracking is set up on the handler thread and not in the caller.
     */
    public GoogleApiManager(Context context, Looper looper, ApiAvailability apiAvailability) {
        this.context = context;
        handler = new MainLooperHandler(looper, this);
        this.apiAvailability = apiAvailability;
        availabilityCache = new ApiAvailabilityCache(apiAvailability);
        if (WearUtils.isWearDevice(context)) {
            enabled = false;
        }
        handler.sendMessage(handler.obtainMessage(6));
    }

    /**
     * Does nothing if no instance exists yet. Message 10 goes to the front of the queue, so
     * sign-in clients are dropped before any call already waiting is handled, and the counts those
     * calls captured no longer match.
     */
    public static void signOut() {
        synchronized (instanceLock) {
            GoogleApiManager manager = instance;
            if (manager != null) {
                manager.signOutCount.incrementAndGet();
                Handler messageHandler = manager.handler;
                messageHandler.sendMessageAtFrontOfQueue(messageHandler.obtainMessage(10));
            }
            return;
        }
    }

    public static boolean isEnabled(GoogleApiManager manager) {
        return manager.enabled;
    }

    /**
     * The Status wraps the failing ConnectionResult and puts apiKey.getApiName() into its message.
     */
    public static Status createConnectionFailedStatus(ApiKey apiKey, ConnectionResult result) {
        return new Status(result,
                "API: " + apiKey.getApiName() + " is not available on this device. Connection failed with: " + result);
    }

    public static Context getContext(GoogleApiManager manager) {
        return manager.context;
    }

    public static long getKeepAliveInterval(GoogleApiManager manager) {
        return manager.keepAliveIntervalMillis;
    }

    public static Handler getHandler(GoogleApiManager manager) {
        return manager.handler;
    }

    public static ApiAvailability getApiAvailability(GoogleApiManager manager) {
        return manager.apiAvailability;
    }

    public static Status getConnectionFailedStatus(ApiKey apiKey, ConnectionResult result) {
        return createConnectionFailedStatus(apiKey, result);
    }

    public static Status getSignInRequiredStatus() {
        return signInRequiredStatus;
    }

    public static ConnectionlessLifecycleHelper getLifecycleHelper(GoogleApiManager manager) {
        return manager.lifecycleHelper;
    }

    public static Map getClients(GoogleApiManager manager) {
        return manager.clients;
    }

    /**
     * The first call builds the instance from the application context, the looper of
     * ServiceConnector's handler thread and the shared ApiAvailability. Later calls return that
     * instance and ignore their context.
     */
    @ResultIgnorabilityUnspecified
    @NonNull
    public static GoogleApiManager getInstance(@NonNull Context context) {
        synchronized (instanceLock) {
            if (instance == null) {
                Looper looper = ServiceConnector.getOrCreateHandlerThread().getLooper();
                instance = new GoogleApiManager(context.getApplicationContext(), looper, ApiAvailability.getSharedInstance());
            }
            return instance;
        }
    }

    public static ApiAvailabilityCache getSettingsHelper(GoogleApiManager manager) {
        return manager.availabilityCache;
    }

    public static Object getInstanceLock() {
        return instanceLock;
    }

    public static void setTelemetryDisabled(GoogleApiManager manager, boolean disabled) {
        manager.telemetryDisabled = true;
    }

    public static Set getLifecycleHelperKeys(GoogleApiManager manager) {
        return manager.lifecycleHelperKeys;
    }

    /**
     * Obtains the client from ClientFactory on first use and reuses it afterwards.
     */
    @WorkerThread
    public final ApiClient getTelemetryClient() {
        if (telemetryClient == null) {
            telemetryClient = ClientFactory.getDefaultClient(context);
        }
        return telemetryClient;
    }

    /**
     * Re-adding the current helper merges its keys into the set; a different helper replaces the
     * current one and its keys.
     */
    public final void addLifecycleHelper(@NonNull ConnectionlessLifecycleHelper helper) {
        synchronized (instanceLock) {
            if (lifecycleHelper != helper) {
                lifecycleHelper = helper;
                lifecycleHelperKeys.clear();
            }
            lifecycleHelperKeys.addAll(helper.getKeys());
            return;
        }
    }

    /**
     * Only the current helper is cleared; any other helper leaves the state unchanged.
     */
    public final void removeLifecycleHelper(@NonNull ConnectionlessLifecycleHelper helper) {
        synchronized (instanceLock) {
            if (lifecycleHelper == helper) {
                lifecycleHelper = null;
                lifecycleHelperKeys.clear();
            }
            return;
        }
    }

    /**
     * Returns what apiAvailability.resolveError reports; reportError treats false as not resolved.
     */
    @ResultIgnorabilityUnspecified
    public final boolean tryResolution(ConnectionResult result, int i) {
        return apiAvailability.resolveError(context, result, i);
    }

    /**
     * Telemetry is off when disabled, when a root configuration exists and its OooOOO() is false,
     * or when the cached status is anything other than -1 or 0. A null configuration does not
     * block it.
     */
    @WorkerThread
    public final boolean shouldUseTelemetry() {
        if (telemetryDisabled) {
            return false;
        }
        RootTelemetryConfiguration configuration = RootTelemetryManager.getInstance().getConfiguration();
        if (configuration != null && !configuration.OooOOO()) {
            return false;
        }
        int status = availabilityCache.getCachedStatus(context, 203400000);
        return status == -1 || status == 0;
    }

    /**
     * Uses the key from api.OooO0oO() and creates the record on a miss. Every call, for a new or
     * an existing record, records sign-in keys and calls connect() again.
     */
    @ResultIgnorabilityUnspecified
    @WorkerThread
    public final ClientConnectionHandler getOrCreateRecord(OooO0OO api) {
        Map map = clients;
        ApiKey apiKey = api.OooO0oO();
        ClientConnectionHandler record = (ClientConnectionHandler) map.get(apiKey);
        if (record == null) {
            record = new ClientConnectionHandler(this, api);
            clients.put(apiKey, record);
        }
        if (record.requiresSignIn()) {
            signInKeys.add(apiKey);
        }
        record.connect();
        return record;
    }

    /**
     * Sends the batch when its OooO0o() is positive or shouldUseTelemetry allows it. The batch is
     * cleared either way, so a batch that is not allowed is dropped. Does nothing when no batch is
     * pending.
     */
    @WorkerThread
    public final void startTelemetry() {
        TelemetryData data = pendingTelemetry;
        if (data != null) {
            if (data.OooO0o() > 0 || shouldUseTelemetry()) {
                getTelemetryClient().sendTelemetry(data);
            }
            pendingTelemetry = null;
        }
    }

    /**
     * A feature version of 0 skips telemetry. Otherwise the reporter, when create returns one, is
     * run through handler::post, so it executes on the handler thread once the task completes.
     */
    public final void attachTaskCallback(TaskCompletionSource taskCompletionSource, int i, OooO0OO api) {
        if (i != 0) {
            TelemetryReporter reporter = TelemetryReporter.create(this, i, api.OooO0oO());
            if (reporter != null) {
                taskCompletionSource.getTask().addOnCompleteListener(handler::post, reporter);
            }
        }
    }

    public final int nextRequestId() {
        return requestIdCounter.getAndIncrement();
    }

    @Nullable
    public final ClientConnectionHandler getClientRecord(ApiKey apiKey) {
        return (ClientConnectionHandler) clients.get(apiKey);
    }

    /**
     * Wraps apiMethod with the current sign-out count and queues it as message 4; the handler
     * creates the client there if none exists.
     */
    public final void executeApiMethod(@NonNull OooO0OO api, int i, @NonNull OooO00o_2 apiMethod) {
        LogGate call = new LogGate(i, apiMethod);
        AtomicInteger counter = signOutCount;
        ApiCallRequest request = new ApiCallRequest(call, counter.get(), api);
        Message message = handler.obtainMessage(4, request);
        handler.sendMessage(message);
    }

    /**
     * Queued as message 18 so that batching happens on the handler thread.
     */
    public final void reportTelemetry(MethodInvocation invocation, int i, long l, int i1) {
        TelemetryData3 entry = new TelemetryData3(invocation, i, l, i1);
        Message message = handler.obtainMessage(18, entry);
        handler.sendMessage(message);
    }

    /**
     * The telemetry callback is attached before queuing, and the call is then wrapped with the
     * current sign-out count like executeApiMethod and sent as message 4.
     */
    public final void executeTaskCall(@NonNull OooO0OO api, int i, @NonNull TaskApiCall taskApiCall,
            @NonNull TaskCompletionSource taskCompletionSource, @NonNull StatusExceptionMapper statusExceptionMapper) {
        attachTaskCallback(taskCompletionSource, taskApiCall.getFeatureVersion(), api);
        StreamApiCallRequest streamRequest = new StreamApiCallRequest(i, taskApiCall, taskCompletionSource, statusExceptionMapper);
        AtomicInteger counter = signOutCount;
        ApiCallRequest request = new ApiCallRequest(streamRequest, counter.get(), api);
        Message message = handler.obtainMessage(4, request);
        handler.sendMessage(message);
    }

    /**
     * When resolution does not start, message 5 carries i in arg1 so the handler can find the
     * client whose getConnectionCode matches and fail its calls.
     */
    public final void reportError(@NonNull ConnectionResult result, int i) {
        if (!tryResolution(result, i)) {
            Handler messageHandler = handler;
            messageHandler.sendMessage(messageHandler.obtainMessage(5, i, 0, result));
        }
    }

    /**
     * Message 3 clears each client's last connection result and reconnects it.
     */
    public final void resetClients() {
        Handler messageHandler = handler;
        messageHandler.sendMessage(messageHandler.obtainMessage(3));
    }

    public final void registerApi(@NonNull OooO0OO api) {
        Handler messageHandler = handler;
        messageHandler.sendMessage(messageHandler.obtainMessage(7, api));
    }

    /**
     * Runs on the handler's looper. Returns true for each known code and false, with a warning,
     * for unknown ones. Codes 9, 11, 12, 15 and 16 do nothing for keys with no client; code 14
     * answers false.
     */
    @Override
    @WorkerThread
    public final boolean handleMessage(@NonNull Message message) {
        int what = message.what;
        long l = 300000L;
        ClientConnectionHandler clientHandler = null;
        switch (what) {
            case 1:
                // true selects 10000 ms and false 300000 ms. Pending keep-alive checks are
                // cancelled and each client is rescheduled at the new interval.
                keepAliveIntervalMillis = true == ((Boolean) message.obj).booleanValue() ? 10000L : l;
                handler.removeMessages(12);
                for (ApiKey apiKey : (Set<ApiKey>) clients.keySet()) {
                    Handler messageHandler = handler;
                    messageHandler.sendMessageDelayed(messageHandler.obtainMessage(12, apiKey), keepAliveIntervalMillis);
                }
                break;
            case 2:
                {
                    // Each key gets an answer at once when its client is connected or has a last
                    // result. Otherwise the aggregator is registered as a listener and the client
                    // connects; a key with no client gets ConnectionResult 13.
                    ResultAggregator aggregator = (ResultAggregator) message.obj;
                    for (ApiKey apiKey : (Set<ApiKey>) aggregator.keys()) {
                        ClientConnectionHandler record = (ClientConnectionHandler) clients.get(apiKey);
                        if (record == null) {
                            aggregator.recordResult(apiKey, new ConnectionResult(13), null);
                            break;
                        }
                        if (record.isConnected()) {
                            aggregator.recordResult(apiKey, ConnectionResult.OooOOo0, record.getClient().OooO0Oo());
                            continue;
                        }
                        ConnectionResult result = record.getLastConnectionResult();
                        if (result != null) {
                            aggregator.recordResult(apiKey, result, null);
                            continue;
                        }
                        record.addConnectionListener(aggregator);
                        record.connect();
                    }
                    break;
                }
            case 3:
                for (ClientConnectionHandler record : (Collection<ClientConnectionHandler>) clients.values()) {
                    // Clearing first makes message 2 wait for a fresh attempt instead of reporting
                    // the old result.
                    record.clearLastConnectionResult();
                    record.connect();
                }
                break;
            case 4:
            case 8:
            case 13:
                {
                    ApiCallRequest request = (ApiCallRequest) message.obj;
                    // A call for an API that has no client yet creates and connects one here.
                    ClientConnectionHandler record = (ClientConnectionHandler) clients.get(request.api.OooO0oO());
                    if (record == null) {
                        record = getOrCreateRecord(request.api);
                    }
                    // A call queued before the latest sign-out is failed instead of run
                    if (record.requiresSignIn() && signOutCount.get() != request.signOutCount) {
                        request.call.fail(signOutStatus);
                        // The client is also cleared and disconnected, but it stays in clients.
                        record.clearAndDisconnect();
                        break;
                    }
                    // Otherwise the call is handed to the client through submitCall.
                    record.submitCall(request.call);
                    break;
                }
            case 5:
                {
                    // arg1 is the code that reportError passed in.
                    int arg1 = message.arg1;
                    ConnectionResult result = (ConnectionResult) message.obj;
                    for (ClientConnectionHandler record : (Collection<ClientConnectionHandler>) clients.values()) {
                        if (record.getConnectionCode() == arg1) {
                            clientHandler = record;
                            break;
                        }
                    }
                    if (clientHandler != null) {
                        // A result whose OooO0o() is 13 gets Status 17, with the error string and
                        // the result's OooO() in its message; any other result gets the standard
                        // connection-failed status.
                        if (result.OooO0o() == 13) {
                            ApiAvailability availability = apiAvailability;
                            ClientConnectionHandler.failWithStatus(clientHandler,
                                    new Status(17,
                                    "Error resolution was canceled by the user, original error message: "
                                    + availability.getErrorString(result.OooO0o()) + ": " + result.OooO()));
                            break;
                        }
                        ClientConnectionHandler.failWithStatus(clientHandler,
                                createConnectionFailedStatus(ClientConnectionHandler.getClientKey(clientHandler), result));
                        break;
                    }
                    Log.wtf("GoogleApiManager",
                            "Could not find API instance " + arg1 + " while trying to fail enqueued calls.",
                            new Exception());
                    break;
                }
            case 6:
                // Foreground tracking needs an Application; with any other application context the
                // interval keeps its current value.
                if (context.getApplicationContext() instanceof Application) {
                    AppForegroundTracker.initialize((Application) context.getApplicationContext());
                    AppForegroundTracker.getInstance().addListener(new ConnectionStateListener(this));
                    if (!AppForegroundTracker.getInstance().isInBackground(true)) {
                        // When the app is not in the background, the keep-alive interval becomes
                        // 300000 ms; the listener registered above receives later state changes.
                        keepAliveIntervalMillis = 300000L;
                    }
                }
                break;
            case 7:
                {
                    getOrCreateRecord((OooO0OO) message.obj);
                    break;
                }
            case 9:
                if (clients.containsKey(message.obj)) {
                    ((ClientConnectionHandler) clients.get(message.obj)).resumeConnection();
                }
                break;
            case 10:
                // After a sign-out, clients that require sign-in are dropped
                for (ApiKey apiKey : (Set<ApiKey>) signInKeys) {
                    // Removal comes before disconnecting, so a later call for the key finds no
                    // client and creates a new one.
                    ClientConnectionHandler record = (ClientConnectionHandler) clients.remove(apiKey);
                    if (record != null) {
                        record.clearAndDisconnect();
                    }
                }
                // Cleared because those clients are gone; getOrCreateRecord adds keys again for
                // new sign-in clients.
                signInKeys.clear();
                break;
            case 11:
                if (clients.containsKey(message.obj)) {
                    ((ClientConnectionHandler) clients.get(message.obj)).failResumeTimeout();
                }
                break;
            case 12:
                if (clients.containsKey(message.obj)) {
                    ((ClientConnectionHandler) clients.get(message.obj)).checkTimeoutAndRenew();
                }
                break;
            case 14:
                {
                    // Completes the task with false when no client exists, otherwise with the
                    // result of timeoutIfIdle.
                    ApiKeyTaskPair pair = (ApiKeyTaskPair) message.obj;
                    ApiKey apiKey = pair.getApiKey();
                    if (!clients.containsKey(apiKey)) {
                        pair.getTaskSource().setResult(Boolean.FALSE);
                        break;
                    }
                    boolean z = ClientConnectionHandler.timeoutIfIdle((ClientConnectionHandler) clients.get(apiKey), false);
                    pair.getTaskSource().setResult(z);
                    break;
                }
            case 15:
                {
                    // ApiFeatureKey.getKey gives the key of the client to reconnect.
                    ApiFeatureKey featureKey = (ApiFeatureKey) message.obj;
                    if (clients.containsKey(ApiFeatureKey.getKey(featureKey))) {
                        ClientConnectionHandler.reconnectFor((ClientConnectionHandler) clients.get(ApiFeatureKey.getKey(featureKey)), featureKey);
                    }
                    break;
                }
            case 16:
                {
                    ApiFeatureKey featureKey = (ApiFeatureKey) message.obj;
                    if (clients.containsKey(ApiFeatureKey.getKey(featureKey))) {
                        ClientConnectionHandler.cancelFeatureCalls((ClientConnectionHandler) clients.get(ApiFeatureKey.getKey(featureKey)), featureKey);
                    }
                    break;
                }
            case 17:
                // Delayed flush scheduled when message 18 starts a batch.
                startTelemetry();
                break;
            case 18:
                {
                    TelemetryData3 entry = (TelemetryData3) message.obj;
                    // A timestamp of 0 skips batching and sends this invocation alone.
                    if (entry.timestamp == 0L) {
                        TelemetryData data = new TelemetryData(entry.statusCode,
                                Arrays.asList(new MethodInvocation[]{entry.invocation}));
                        getTelemetryClient().sendTelemetry(data);
                        break;
                    }
                    TelemetryData data = pendingTelemetry;
                    if (data != null) {
                        List list = data.OooO();
                        // Joins the batch only if the status code matches and the batch holds
                        // fewer invocations than entry.attempt, with a null list counting as room.
                        // Example: a batch of 2 with attempt 3 grows to 3; with attempt 2 it is
                        // flushed.
                        if (data.OooO0o() == entry.statusCode && (list == null || list.size() < entry.attempt)) {
                            pendingTelemetry.OooOOO(entry.invocation);
                        } else {
                            // Cancels the scheduled flush before flushing now, so the next batch
                            // gets its own timer.
                            handler.removeMessages(17);
                            startTelemetry();
                        }
                    }
                    // Starts a new batch after a flush or when none existed, and schedules its
                    // flush entry.timestamp ms later.
                    if (pendingTelemetry == null) {
                        ArrayList list = new ArrayList<>();
                        list.add(entry.invocation);
                        pendingTelemetry = new TelemetryData(entry.statusCode, list);
                        Handler messageHandler = handler;
                        messageHandler.sendMessageDelayed(messageHandler.obtainMessage(17), entry.timestamp);
                    }
                    break;
                }
            case 19:
                // Turns telemetry back on for shouldUseTelemetry.
                telemetryDisabled = false;
                break;
            default:
                {
                    Log.w("GoogleApiManager", "Unknown message id: " + what);
                    return false;
                }
        }
        return true;
    }
}
