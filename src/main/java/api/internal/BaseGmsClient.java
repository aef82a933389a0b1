/*
 * Holds the account, settings and validated scopes that a GmsClient subclass connects with, and
 * leaves binding and connection handling to GmsClient. Both public constructors feed the testing
 * constructor. That constructor wraps each callback in a forwarder, or passes null, and gives the
 * superclass the settings' real client package name. It then reads the account and scopes from the
 * settings. Scopes are checked once, during construction, through expandScopes, which subclasses
 * may override but which may only narrow the requested set.
 */
package api.internal;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

import api.client.ConnectionFailureCallback;
import api.client.ResultCallback;
import app.parcel.ApiAvailability;

public abstract class BaseGmsClient<T extends IInterface> extends GmsClient<T> implements com.google.android.gms.common.api.OooO00o_2.OooOO0_2 {
    @Nullable
    public final Account account;
    public final ClientSettings clientSettings;
    /**
     * Raw set that validateScopes produced, so every element was among the scopes the settings
     * requested.
     */
    public final Set scopes;

    // Accepts the GoogleApiClient listener types and forwards them as the client callback types.
    @Deprecated
    public BaseGmsClient(@NonNull Context context, @NonNull Looper looper, int apiId, @NonNull ClientSettings clientSettings, @NonNull com.google.android.gms.common.api.OooO0o_2.OooO00o_2 connectionCallbacks, @NonNull com.google.android.gms.common.api.OooO0o_2.OooO0O0_2 connectionFailedListener) {
        // The casts need the passed listener objects to also implement ResultCallback and
        // ConnectionFailureCallback; otherwise Java throws ClassCastException here.
        this(context, looper, apiId, clientSettings, (ResultCallback) connectionCallbacks, (ConnectionFailureCallback) connectionFailedListener);
    }

    @Override
    @NonNull
    public Set<Scope> getScopesForConnection() {
        // Clients that report no account requirement send no scopes at all, even when the settings
        // requested some.
        return requiresAccount() ? scopes : Collections.emptySet();
    }

    @Override
    @Nullable
    public final Account getAccount() {
        return account;
    }

    @Override
    @Nullable
    public Executor getConnectExecutor() {
        // Returns no executor; subclasses can override to provide one.
        return null;
    }

    @Override
    @NonNull
    public final Set<Scope> getRequiredScopes() {
        return scopes;
    }

    @NonNull
    public final ClientSettings getClientSettings() {
        return clientSettings;
    }

    /**
     * Lets subclasses remap the requested scopes. The returned set may only contain scopes that
     * were requested.
     */
    @NonNull
    public Set<Scope> expandScopes(@NonNull Set<Scope> scopes) {
        return scopes;
    }

    /**
     * Rejects any scope that the override adds: with {A, B} provided, an expansion of {A} is
     * returned, while {A, C} throws. An empty expansion passes and yields an empty set.
     */
    public final Set validateScopes(@NonNull Set providedScopes) {
        Set<Scope> expandedScopes = expandScopes(providedScopes);

        for (Scope expandedScope : expandedScopes) {
            if (!providedScopes.contains(expandedScope)) {
                throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
            }
        }

        return expandedScopes;
    }

    public BaseGmsClient(@NonNull Context context, @NonNull Looper looper, int apiId, @NonNull ClientSettings clientSettings, @NonNull ResultCallback connectionCallbacks, @NonNull ConnectionFailureCallback connectionFailedListener) {
        // Both callbacks are null-checked here, so this path never reaches the null branches that
        // the testing constructor allows.
        this(context, looper, ServiceConnector.getInstance(context), ApiAvailability.getSharedInstance(), apiId, clientSettings, Preconditions.checkNotNull(connectionCallbacks), Preconditions.checkNotNull(connectionFailedListener));
    }

    @VisibleForTesting
    public BaseGmsClient(@NonNull Context context, @NonNull Looper looper, @NonNull ServiceConnector serviceConnector, @NonNull ApiAvailability apiAvailability, int apiId, @NonNull ClientSettings clientSettings, @Nullable ResultCallback connectionCallbacks, @Nullable ConnectionFailureCallback connectionFailedListener) {
        // A null callback becomes a null argument rather than a forwarder wrapping null.
        super(context, looper, serviceConnector, apiAvailability, apiId, connectionCallbacks == null ? null : new ConnectionCallbacksForwarder(connectionCallbacks), connectionFailedListener == null ? null : new ConnectionFailedForwarder(connectionFailedListener), clientSettings.getRealClientPackageName());
        this.clientSettings = clientSettings;
        this.account = clientSettings.getAccount();
        // Runs after super returns, so validateScopes and any expandScopes override see this
        // settings object's requested scopes.
        this.scopes = validateScopes(clientSettings.getAllRequestedScopes());
    }
}
