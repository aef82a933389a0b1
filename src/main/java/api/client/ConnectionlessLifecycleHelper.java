/*
 * Ties a set of API keys to an activity's lifecycle fragment and keeps the manager informed of it.
 * attachApiKey finds or creates the one helper registered on the fragment under a fixed tag, adds
 * the key, and registers the helper with the manager. Two lifecycle callbacks register the helper
 * again while keys remain, and a third removes it from the manager. Resolution outcomes go to the
 * manager: retry resets its clients, and a failed resolution is reported as an error with its
 * code.
 */
package api.client;

import android.app.Activity;

import androidx.annotation.MainThread;
import androidx.annotation.VisibleForTesting;
import androidx.collection.ArraySet;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.LifecycleCallback;

import api.internal.Preconditions;
import app.parcel.ApiAvailability;

public final class ConnectionlessLifecycleHelper extends ErrorResolutionCallback {
    public final GoogleApiManager manager;
    public final ArraySet apiKeys = new ArraySet();

    @VisibleForTesting
    public ConnectionlessLifecycleHelper(LifecycleFragment fragment, GoogleApiManager manager, ApiAvailability availability) {
        super(fragment, availability);
        this.manager = manager;
        // Registering under this tag lets attachApiKey find this instance later instead of
        // creating a second helper.
        fragment.addCallback("ConnectionlessLifecycleHelper", this);
    }

    @MainThread
    public static void attachApiKey(Activity activity, GoogleApiManager manager, ApiKey apiKey) {
        LifecycleFragment fragment = LifecycleCallback.OooO0OO(activity);
        ConnectionlessLifecycleHelper callbackOrNull = fragment.getCallbackOrNull("ConnectionlessLifecycleHelper", ConnectionlessLifecycleHelper.class);
        if (callbackOrNull == null) {
            // The constructor registers the new helper on the fragment itself, so the next lookup
            // finds it.
            callbackOrNull = new ConnectionlessLifecycleHelper(fragment, manager, ApiAvailability.getSharedInstance());
        }

        // Checked only after the helper exists, so a null key still leaves a helper attached to
        // the fragment.
        Preconditions.checkNotNull(apiKey, "ApiKey cannot be null");
        callbackOrNull.apiKeys.add(apiKey);
        manager.addConnectionlessHelper(callbackOrNull);
    }

    @Override
    public final void OooO0oo() {
        super.OooO0oo();
        this.notifyManagerIfNotEmpty();
    }

    @Override
    public final void OooOO0() {
        super.OooOO0();
        this.notifyManagerIfNotEmpty();
    }

    @Override
    public final void OooOO0O() {
        super.OooOO0O();
        this.manager.removeConnectionlessHelper(this);
    }

    @Override
    public final void retry() {
        this.manager.resetClients();
    }

    @Override
    public final void onResolutionFailed(ConnectionResult result, int errorCode) {
        this.manager.reportError(result, errorCode);
    }

    public final ArraySet getApiKeys() {
        return this.apiKeys;
    }

    public final void notifyManagerIfNotEmpty() {
        // An empty key set means nothing needs the manager, so no registration is made.
        if (!this.apiKeys.isEmpty()) {
            this.manager.addConnectionlessHelper(this);
        }
    }
}
