package api.internal;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.zzk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import app.parcel.ApiAvailabilityLight;

/**
 * Base client that binds to a remote service and hands out its {@link IInterface}.
 */
public abstract class GmsClient<T extends IInterface> {

    /**
     * Requests the remote service on success and otherwise reports the failure to the listener.
     */
    public class ConnectionFailureHandler implements ConnectionProgressCallbacks {
        @Override
        public final void onConnectionResult(@NonNull ConnectionResult result) {
            // On success the remote service is requested with no account accessor and the client's
            // required scopes.
            if (result.OooOo0O()) {
                GmsClient<T> client = GmsClient.this;
                client.getRemoteService(null, client.getRequiredScopes());
                return;
            }
            // Failures are dropped silently when no failure listener was given.
            if (GmsClient.getConnectionFailedListener(GmsClient.this) != null) {
                GmsClient.getConnectionFailedListener(GmsClient.this).onConnectionFailed(result);
            }
        }
    }

    /**
     * Base handler for Connection callbacks.
     */
    public interface ConnectionCallbacks {
        /**
         * Called when the client is connected to the service.
         *
         * @param connectionHint A Bundle of data to provide to the client.
         */
        void onConnected(@Nullable Bundle connectionHint);

        /**
         * Called when the client is temporarily in a disconnected state.
         *
         * @param cause The reason for the disconnection.
         */
        void onConnectionSuspended(int cause);
    }

    /**
     * Callback run by {@link #runCallback}.
     */
    public interface CompletionCallback {
        void onComplete();
    }

    /**
     * A common method for base handling of connection results.
     */
    public interface ConnectionProgressCallbacks {
        /**
         * Called when the client connection attempt is returned.
         *
         * @param result A {@link ConnectionResult} of the attempt.
         */
        void onConnectionResult(@NonNull ConnectionResult result);
    }

    /**
     * Base listener notifier.
     */
    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    public static final Feature[] EMPTY_FEATURES = new Feature[0];

    @NonNull
    public static final String[] SERVICE_NAMES = new String[] { "service_esmobile", "service_googleme" };

    /**
     * The timestamp of the last call to {@link #onConnectionSuspended(int)}.
     */
    public long lastSuspendedTime;

    public int lastSuspendedCause;

    /**
     * The timestamp of the last time the client became connected.
     */
    public long lastConnectedTime;

    public int lastFailedErrorCode;

    /**
     * The timestamp of the last call to {@link #onConnectionFailed(ConnectionResult)}.
     */
    public long lastFailedTime;

    @VisibleForTesting
    public ApiKeyInfo serviceIdentifier;

    @Nullable
    public GetServiceCallback serviceBroker;

    @Nullable
    public IInterface service;

    @NonNull
    @VisibleForTesting
    public ConnectionProgressCallbacks connectionProgressCallbacks;

    @Nullable
    public ClientServiceConnection serviceConnection;

    /**
     * Package name sent as the last argument of each {@link GetServiceRequest}.
     */
    @Nullable
    public volatile String callingPackage;

    /**
     * Value stored by {@link #setOverrideServiceAction(String)}.
     */
    @Nullable
    public volatile String overrideServiceAction = null;

    public final Object stateLock = new Object();

    public final Object brokerLock = new Object();

    public final ArrayList pendingCallbacks = new ArrayList<>();

    /**
     * Connection state: 1 idle, 2 and 3 connecting, 4 connected.
     */
    public int connectionState = 1;

    @Nullable
    public ConnectionResult lastConnectionResult = null;

    public boolean retryPending = false;

    @Nullable
    public volatile zzk connectionInfo = null;

    @NonNull
    @VisibleForTesting
    public AtomicInteger connectionGeneration = new AtomicInteger(0);

    public final Context context;

    public final Looper looper;

    public final ServiceConnector supervisor;

    public final ApiAvailabilityLight availability;

    public final Handler handler;

    public final int clientVersion;

    @Nullable
    public final ConnectionCallbacks connectionCallbacks;

    @Nullable
    public final OnConnectionFailedListener connectionFailedListener;

    @Nullable
    public final String clientName;

    /**
     * Creates a new GmsClient.
     *
     * @param context           The current context.
     * @param looper            The Looper where callbacks will be executed on.
     * @param client            The client version sent with service requests.
     * @param connectionCallbacks The callbacks for connection.
     * @param connectionFailedListener The listener for connection attempt results.
     */
    public GmsClient(
            @NonNull Context context,
            @NonNull Looper looper,
            int client,
            @Nullable ConnectionCallbacks connectionCallbacks,
            @Nullable OnConnectionFailedListener connectionFailedListener, @Nullable String clientName) {
        // This constructor rejects null callbacks and listeners, although the fields themselves
        // allow null.
        this(context, looper, ServiceConnector.getInstance(context), ApiAvailabilityLight.getInstance(), client,
                Preconditions.checkNotNull(connectionCallbacks), Preconditions.checkNotNull(connectionFailedListener),
                clientName);
    }

    /**
     * Creates a new GmsClient.
     *
     * @param context        The current context.
     * @param looper         The Looper where callbacks will be executed on.
     * @param supervisor   The ServiceConnector to manage service connections through.
     * @param apiAvailability      The ApiAvailability to check for GMS availability.
     * @param client         The client version sent with service requests.
     * @param connectionCallbacks      The callbacks for connection.
     * @param connectionFailedListener The listener for connection attempt results.
     * @param clientName Optional override for {@link #getClientName()}
     */
    @VisibleForTesting
    public GmsClient(
            @NonNull Context context,
            @NonNull Looper looper,
            @NonNull ServiceConnector supervisor,
            @NonNull ApiAvailabilityLight apiAvailability,
            int client,
            @Nullable ConnectionCallbacks connectionCallbacks,
            @Nullable OnConnectionFailedListener connectionFailedListener,
            @Nullable String clientName) {
        Preconditions.checkNotNull(context, "Context must not be null");
        this.context = context;
        Preconditions.checkNotNull(looper, "Looper must not be null");
        this.looper = looper;
        Preconditions.checkNotNull(supervisor, "Supervisor must not be null");
        this.supervisor = supervisor;
        Preconditions.checkNotNull(apiAvailability, "API availability must not be null");
        this.availability = apiAvailability;
        this.handler = new ClientHandler(this, looper);
        this.clientVersion = client;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
        this.clientName = clientName;
    }

    public static OnConnectionFailedListener getConnectionFailedListener(GmsClient client) {
        return client.connectionFailedListener;
    }

    public static ConnectionResult getLastConnectionResult(GmsClient client) {
        return client.lastConnectionResult;
    }

    public static ConnectionCallbacks getConnectionCallbacks(GmsClient client) {
        return client.connectionCallbacks;
    }

    public static Object getBrokerLock(GmsClient client) {
        return client.brokerLock;
    }

    public static ArrayList getPendingCallbacks(GmsClient client) {
        return client.pendingCallbacks;
    }

    public static void setLastConnectionResult(GmsClient client, ConnectionResult result) {
        client.lastConnectionResult = result;
    }

    public static void setServiceBroker(GmsClient client, GetServiceCallback broker) {
        client.serviceBroker = broker;
    }

    /**
     * Moves the client to the given state; the passed service is not used.
     */
    public static void setStateWithoutService(GmsClient client, int state, IInterface boundService) {
        // The service argument is ignored, so this is only valid for states other than 4.
        client.setState(state, null);
    }

    public static void setConnectionInfo(GmsClient client, zzk info) {
        client.connectionInfo = info;
        // Telemetry configuration is forwarded only for clients that require a sign-in request; a
        // missing configuration clears it with null.
        if (client.requiresSignInRequest()) {
            ConnectionTelemetryConfiguration configuration = info.OooOOOo;
            TelemetryConfigManager.getInstance().setConfig(configuration == null ? null : configuration.OooOoOO());
        }
    }

    /**
     * Posts message 5 (marking a retry as pending) while in state 3, otherwise message 4.
     */
    public static void notifyServiceLost(GmsClient client, int cause) {
        int state;
        // The state is only read under the lock; the retry flag and message are set outside it, so
        // the state can change before the message is handled.
        synchronized (client.stateLock) {
            state = client.connectionState;
        }
        int what;
        // In state 3 a loss marks a retry as pending, which later stops
        // canConnectToAlternateService() from choosing the alternate service again.
        if (state == 3) {
            client.retryPending = true;
            what = 5;
        } else {
            what = 4;
        }
        Handler handler = client.handler;
        // The message carries the generation at posting time and cause 16, so a handler can ignore
        // it once the client has reconnected.
        handler.sendMessage(handler.obtainMessage(what, client.connectionGeneration.get(), 16));
    }

    public static boolean isRetryPending(GmsClient client) {
        return client.retryPending;
    }

    /**
     * Switches to {@code newState} only when the current state equals {@code expectedState}.
     */
    public static boolean compareAndSetState(GmsClient client, int expectedState, int newState,
            IInterface boundService) {
        // Check and update share the lock, so two threads cannot both move away from the same
        // expected state.
        synchronized (client.stateLock) {
            boolean changed;
            if (client.connectionState != expectedState) {
                changed = false;
            } else {
                client.setState(newState, boundService);
                changed = true;
            }
            return changed;
        }
    }

    /**
     * True when no retry is pending, both the descriptor and the alternate action are set and the
     * descriptor names a loadable class.
     */
    public static boolean canConnectToAlternateService(GmsClient client) {
        boolean pending = client.retryPending;
        boolean result = false;
        if (!pending && !TextUtils.isEmpty(client.getServiceDescriptor())
                && !TextUtils.isEmpty(client.getAlternateServiceAction())) {
            try {
                // The descriptor must name a class loadable here; if it is not found, the
                // alternate service is not used.
                Class.forName(client.getServiceDescriptor());
                result = true;
            } catch (ClassNotFoundException e) {
                // result stays false
            }
        }
        return result;
    }

    /**
     * Runs the given callback.
     */
    public void runCallback(@NonNull CompletionCallback listener) {
        listener.onComplete();
    }

    /**
     * Stores the given value and disconnects the client.
     *
     * @param overrideServiceAction the value to store
     */
    public void setOverrideServiceAction(@NonNull String overrideServiceAction) {
        this.overrideServiceAction = overrideServiceAction;
        // Disconnecting makes the new value apply on the next connection rather than to the
        // current one.
        disconnect();
    }

    /**
     * Returns whether this client is attempting to connect to the remote service.
     *
     * @return true if we are connecting to the service
     */
    public boolean isConnecting() {
        synchronized (stateLock) {
            return connectionState == 2 || connectionState == 3;
        }
    }

    /**
     * Returns the package name of the connected service. If the client is not connected, this
     * method will throw an exception.
     *
     * @return package name of the connected service.
     */
    @NonNull
    public String getConnectedPackageName() {
        // Both checks are needed because the identifier may still be set after a disconnect.
        if (!isConnected() || serviceIdentifier == null) {
            throw new RuntimeException("Failed to connect when checking package");
        }
        return serviceIdentifier.getPackageName();
    }

    /**
     * Starts connecting and reports progress to the given callbacks.
     *
     * @param progressCallbacks  The connection callbacks.
     */
    public void connect(@NonNull ConnectionProgressCallbacks progressCallbacks) {
        Preconditions.checkNotNull(progressCallbacks, "Connection progress callbacks cannot be null.");
        this.connectionProgressCallbacks = progressCallbacks;
        // Entering state 2 binds the service at once, under the state lock.
        setState(2, null);
    }

    /**
     * Returns whether the user must be signed in to use this client.
     */
    public boolean isSignInRequired() {
        return false;
    }

    public boolean isSilentSignInAllowed() {
        return true;
    }

    /**
     * Returns the account sent with service requests, or null.
     */
    @Nullable
    public Account getAccount() {
        return null;
    }

    /**
     * If true, an account is always sent with the service request.
     */
    public boolean requiresAccount() {
        return false;
    }

    /**
     * Sends a {@link GetServiceRequest} to the service broker.
     *
     * @param callbacks Account accessor sent along when an account is required.
     * @param scopes The scopes to request.
     */
    @WorkerThread
    public void getRemoteService(@Nullable IAccountAccessor callbacks, @NonNull Set<Scope> scopes) {
        Bundle extras = getServiceRequestExtras();
        String packageName = callingPackage;
        final GetServiceRequest request = new GetServiceRequest(6, clientVersion,
                ApiAvailabilityLight.gmsVersionCode,
                null, null, GetServiceRequest.OooOoOO, new Bundle(),
                null, GetServiceRequest.OooOoo0, GetServiceRequest.OooOoo0, true, 0,
                false, packageName);
        request.OooOOOo = context.getPackageName();
        request.OooOOoo = extras;
        if (scopes != null) {
            request.OooOOo = scopes.toArray(new Scope[0]);
        }
        // When an account is required one is always sent, falling back to a default account of
        // type com.google.
        if (requiresAccount()) {
            // Falls back to a default Google account when none is set.
            Account account = getAccount();
            request.OooOo00 = account != null
                    ? account
                    : new Account("<<default account>>", "com.google");
            // The accessor binder is attached only in the account-required branch.
            if (callbacks != null) {
                request.OooOOo0 = callbacks.asBinder();
            }
        } else if (requiresSignInPermission()) {
            request.OooOo00 = getAccount();
        }
        request.OooOo0 = EMPTY_FEATURES;
        request.OooOo0O = getApiFeatures();
        if (requiresSignInRequest()) {
            request.OooOoO0 = true;
        }
        try {
            // The broker is read and used under its lock so disconnect() cannot clear it halfway
            // through the call.
            synchronized (brokerLock) {
                if (serviceBroker != null) {
                    // The callbacks carry the current generation so a reply for an older
                    // connection can be recognised.
                    serviceBroker.getService(
                            new GmsCallbacksImpl(this, this.connectionGeneration.get()), request);
                } else {
                    Log.w("GmsClient", "mServiceBroker is null, client disconnected");
                }
            }
        } catch (DeadObjectException deadObjectException) {
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", deadObjectException);
            sendServiceErrorMessage(3);
        } catch (SecurityException securityException) {
            // Rethrow security exceptions.
            throw securityException;
        } catch (RemoteException | RuntimeException exception) {
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", exception);
            onPostInitHandler(8, null, null, this.connectionGeneration.get());
        }
    }

    /**
     * Whether {@link #getMinApkVersion()} is at least 211700000.
     */
    public boolean isAtLeastLookupVersion() {
        // Example: a minimum version of 211700000 gives true, 211699999 gives false.
        return getMinApkVersion() >= 211700000;
    }

    public boolean hasConnectionInfo() {
        return connectionInfo != null;
    }

    /**
     * The version used for the availability check and the dynamic lookup check.
     */
    public int getMinApkVersion() {
        return ApiAvailabilityLight.gmsVersionCode;
    }

    /**
     * Action bound in state 3 together with this app's package name; null by default.
     */
    @Nullable
    public String getAlternateServiceAction() {
        return null;
    }

    /**
     * Returns the context this client was created with.
     */
    @NonNull
    public final Context getContext() {
        return context;
    }

    /**
     * Returns the value last passed to {@link #setOverrideServiceAction(String)}.
     */
    @Nullable
    public String getOverrideServiceAction() {
        return overrideServiceAction;
    }

    /**
     * Returns the features from the connection info, or null if there is none.
     */
    @Nullable
    public final Feature[] getAvailableFeatures() {
        zzk currentConnectionInfo = connectionInfo;
        if (currentConnectionInfo == null) {
            return null;
        }
        return currentConnectionInfo.OooOOO;
    }

    /**
     * Checks the service availability. If it is available, then it will connect.
     * Otherwise, it will report the error.
     */
    public void checkAvailabilityAndConnect() {
        // The check uses getMinApkVersion(), so a subclass raising that version also makes the
        // availability check stricter.
        final int availableState =
                availability.getServiceAvailability(context, getMinApkVersion());
        if (availableState != ConnectionResult.SUCCESS) {
            // Service not available
            setState(1, null);
            showConnectionError(new ConnectionFailureHandler(), availableState, null);
            return;
        }
        connect(new ConnectionFailureHandler());
    }

    /**
     * Asserts that the client is connected.
     * Throws an {@link IllegalStateException} if not connected.
     */
    public final void checkConnected() {
        if (!isConnected()) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
    }

    /**
     * Returns the client version used by the client.
     */
    public int getClientVersion() {
        return clientVersion;
    }

    /**
     * Executor passed when binding the service; null by default.
     */
    @Nullable
    public Executor getConnectExecutor() {
        return null;
    }

    /**
     * Returns the features sent with the service request.
     */
    @NonNull
    public Feature[] getApiFeatures() {
        return EMPTY_FEATURES;
    }

    @Nullable
    public Bundle getConnectionHint() {
        return null;
    }

    /**
     * Extras sent as {@link GetServiceRequest#OooOOoo} with the service request.
     */
    @NonNull
    public Bundle getServiceRequestExtras() {
        return new Bundle();
    }

    /**
     * Package of the service to bind to.
     */
    @NonNull
    public String getStartServicePackage() {
        return "com.google.android.gms";
    }

    /**
     * Returns the set of scopes this client uses.
     */
    @NonNull
    public Set<Scope> getRequiredScopes() {
        return Collections.emptySet();
    }

    /**
     * Gets the connected IInterface.
     *
     * @return the service for the current connection.
     * @throws DeadObjectException the connection was previously lost
     */
    @NonNull
    public final T getService() throws DeadObjectException {
        synchronized (stateLock) {
            // State 5 is reported as a lost connection before the general connected check.
            if (connectionState == 5) {
                throw new DeadObjectException();
            }
            checkConnected();
            IInterface boundService = service;
            // State 4 is only entered with a non-null service, so this guards against that rule
            // being bypassed.
            Preconditions.checkNotNull(boundService, "Client is connected but service is null");
            return (T) boundService;
        }
    }

    /**
     * Action of the service to bind to.
     *
     * @return service startup action
     */
    @NonNull
    public abstract String getStartServiceAction();

    /**
     * Returns the descriptor of the service interface.
     */
    @NonNull
    public abstract String getServiceDescriptor();

    /**
     * Gets a new {@link IInterface} instance.
     *
     * @param service The remote service.
     * @return A new {@link IInterface} instance that wraps the given {@link IBinder}.
     */
    @Nullable
    public abstract T createServiceInterface(@NonNull IBinder service);

    /**
     * Posts a connection error to the handler.
     *
     * @param progressCallbacks the connection callback
     * @param errorCode  The error code for the service.
     * @param resolution {@link PendingIntent} that may resolve the error.
     */
    @VisibleForTesting
    public void showConnectionError(
            @NonNull ConnectionProgressCallbacks progressCallbacks,
            int errorCode,
            @Nullable PendingIntent resolution) {
        Preconditions.checkNotNull(progressCallbacks, "Connection progress callbacks cannot be null.");
        this.connectionProgressCallbacks = progressCallbacks;
        // The error is tagged with the current generation and posted, not delivered on the calling
        // thread.
        Message msg = handler.obtainMessage(
                3, connectionGeneration.get(), errorCode, resolution);
        handler.sendMessage(msg);
    }

    /**
     * Called when a client is connected.
     *
     * @param service The connected {@link IInterface}.
     */
    @CallSuper
    public void onConnected(@NonNull T service) {
        lastConnectedTime = System.currentTimeMillis();
    }

    /**
     * Returns the {@link ConnectionTelemetryConfiguration} from the connection info, or null if
     * there is none.
     */
    @Nullable
    public ConnectionTelemetryConfiguration getConnectionTelemetryConfiguration() {
        zzk currentConnectionInfo = connectionInfo;
        return currentConnectionInfo == null ? null : currentConnectionInfo.OooOOOo;
    }

    /**
     * If true and no account is required, the account from {@link #getAccount()} is still sent.
     */
    public boolean requiresSignInPermission() {
        return false;
    }

    /**
     * Called when a client is disconnected.
     */
    @CallSuper
    public void onConnectionSuspended(int cause) {
        this.lastSuspendedCause = cause;
        this.lastSuspendedTime = System.currentTimeMillis();
    }

    /**
     * Called when a client connection is failed.
     */
    @CallSuper
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        lastFailedErrorCode = result.OooO0o();
        lastFailedTime = System.currentTimeMillis();
    }

    public void onPostInitHandler(int statusCode, @Nullable IBinder service,
            @Nullable Bundle resolution, int id) {
        PostInitCallback callback = new PostInitCallback(this, statusCode, service, resolution);
        // The generation passed in by the caller, not the current one, tags this message so stale
        // results can be dropped.
        Message msg = handler.obtainMessage(1, id, -1, callback);
        handler.sendMessage(msg);
    }

    /**
     * If true, the service request is flagged and received telemetry configuration is forwarded.
     */
    public boolean requiresSignInRequest() {
        return false;
    }

    /**
     * Sets the package name sent with the service request.
     */
    public void setCallingPackage(@NonNull String requestingPackage) {
        callingPackage = requestingPackage;
    }

    /**
     * Posts a service error to the handler.
     */
    public void sendServiceErrorMessage(int error) {
        int id = connectionGeneration.get();
        Message msg = handler.obtainMessage(6, id, error);
        handler.sendMessage(msg);
    }

    /**
     * Posts a failed connection result to the handler.
     */
    public final void sendErrorMessage(int statusCode, @Nullable Bundle status,
            int serviceGeneration) {
        ResolutionResultCallback callback = new ResolutionResultCallback(this, statusCode, null);
        // The status bundle is not used; only the status code reaches the callback.
        Message msg = handler.obtainMessage(7,
                serviceGeneration, -1, callback);
        handler.sendMessage(msg);
    }

    /**
     * Updates the state of the client.
     */
    public final void setState(
            int state, @Nullable IInterface boundService) {
        // A service is present exactly when the target state is 4, so a caller cannot enter state
        // 4 without one or keep a stale service in any other state.
        Preconditions.checkArgument((state == 4) == (boundService != null));
        synchronized (stateLock) {
            this.connectionState = state;
            this.service = boundService;
            switch (state) {
                case 1:
                    if (serviceConnection != null) {
                        // Unbinding uses the same action, package, flags and debuggable value as
                        // the bind, so the identifier must still describe the connection being
                        // released.
                        String action = serviceIdentifier.getAttributionTag();
                        Preconditions.checkNotNull(action);
                        supervisor.unbindService(
                                action,
                                serviceIdentifier.getPackageName(),
                                4225,
                                serviceConnection,
                                getClientName(),
                                serviceIdentifier.isDebuggable());
                        serviceConnection = null;
                    }
                    break;

                case 2:
                case 3:
                    // Reaching here with a live connection means connect() ran twice without
                    // disconnect(); the old binding is released first so it does not leak.
                    if (serviceConnection != null && serviceIdentifier != null) {
                        Log.e(
                                "GmsClient",
                                "Calling connect() while still connected, missing disconnect() for "
                                        + serviceIdentifier.getAttributionTag()
                                        + " on "
                                        + serviceIdentifier.getPackageName());
                        String action = serviceIdentifier.getAttributionTag();
                        Preconditions.checkNotNull(action);
                        supervisor.unbindService(
                                action,
                                serviceIdentifier.getPackageName(),
                                4225,
                                serviceConnection,
                                getClientName(),
                                serviceIdentifier.isDebuggable());
                        // Bumping the generation here makes messages tagged by the old connection
                        // stale, so callbacks from the unbound connection are told apart from the
                        // new one.
                        this.connectionGeneration.incrementAndGet();
                    }

                    // The new connection captures the current generation, which lets its callbacks
                    // be matched against later disconnects or reconnects.
                    serviceConnection = new ClientServiceConnection(this, connectionGeneration.get());
                    ApiKeyInfo serviceInfo;
                    // State 3 binds the alternate action in this app's own package.
                    if (connectionState == 3 &&
                            getAlternateServiceAction() != null) {
                        serviceInfo = new ApiKeyInfo(getContext().getPackageName(),
                                getAlternateServiceAction(), true, 4225,
                                false);
                    } else {
                        serviceInfo = new ApiKeyInfo(
                                getStartServicePackage(),
                                getStartServiceAction(),
                                false,
                                4225,
                                isAtLeastLookupVersion());
                    }
                    this.serviceIdentifier = serviceInfo;

                    // A debuggable identifier needs a minimum version of at least 17895000,
                    // otherwise connecting fails at once instead of binding.
                    if (this.serviceIdentifier.isDebuggable()) {
                        if (getMinApkVersion() < 17895000) {
                            throw new IllegalStateException(
                                    "Internal Error, the minimum apk version of this"
                                            + " BaseGmsClient is too low to support dynamic lookup. Start service"
                                            + " action: "
                                            + this.serviceIdentifier.getAttributionTag());
                        }
                    }
                    String action = this.serviceIdentifier.getAttributionTag();
                    Preconditions.checkNotNull(action);
                    // A failed bind is not thrown; it is reported as error 16 through the handler,
                    // tagged with the current generation.
                    if (!supervisor.bindService(
                            new ServiceConnectionSpec(
                                    action,
                                    this.serviceIdentifier.getPackageName(),
                                    4225,
                                    this.serviceIdentifier.isDebuggable()),
                            serviceConnection,
                            getClientName(),
                            getConnectExecutor())) {
                        Log.w(
                                "GmsClient",
                                "unable to connect to service: "
                                        + serviceIdentifier.getAttributionTag()
                                        + " on "
                                        + serviceIdentifier.getPackageName());
                        sendErrorMessage(
                                16,
                                null,
                                connectionGeneration.get());
                    }
                    break;

                case 4:
                    Preconditions.checkNotNull(boundService);
                    this.onConnected((T) boundService);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Cancels pending callbacks, drops the service broker and returns to the idle state.
     */
    public void disconnect() {
        // Incrementing before clearing state invalidates every message already posted for the old
        // connection, even if it arrives after the client is idle.
        connectionGeneration.incrementAndGet();
        // Each pending callback is cancelled before the list is emptied, so none of them completes
        // after a disconnect.
        synchronized (pendingCallbacks) {
            int callbackSize = pendingCallbacks.size();
            for (int i = 0; i < callbackSize; ++i) {
                ((BaseResultHolder) pendingCallbacks.get(i)).cancel();
            }
            pendingCallbacks.clear();
        }
        synchronized (brokerLock) {
            // Clearing the broker under its lock means a concurrent getRemoteService() logs and
            // skips the call instead of using a dropped broker.
            serviceBroker = null;
        }
        // State 1 unbinds the service connection if one exists; with none it only resets state.
        setState(1, null);
    }

    /**
     * Returns {@code true} if the client for the remote service is connected.
     *
     * @return {@code true} if connected
     */
    public boolean isConnected() {
        synchronized (stateLock) {
            return connectionState == 4;
        }
    }

    /**
     * Returns the client name given at construction, or the context's class name.
     */
    @NonNull
    public final String getClientName() {
        String name = clientName;
        // With no name given, the context's class name identifies this client when binding and
        // unbinding.
        return name == null ? context.getClass().getName() : name;
    }
}
