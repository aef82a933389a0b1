/*
 * Receives the broker's post-init callbacks on a binder thread and relays them to one GmsClient,
 * tagged with this callback's id. The client reference is cleared after the first completion, so
 * each instance delivers at most one result. The connection-info variant first stores the zzk on
 * the client and then takes the plain path, using the bundle held in its zza field. The account
 * validation callback is only logged.
 */
package api.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.BinderThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.internal.zzk;

/**
 * @brief Callback implementation for Google Play Services.
 */
@VisibleForTesting
public final class GmsCallbacksImpl extends GmsCallbacksStub {

    public final int callbackId;

    @Nullable
    public GmsClient client;

    public GmsCallbacksImpl(@NonNull GmsClient client, int callbackId) {
        this.client = client;
        this.callbackId = callbackId;
    }

    @Override
    @BinderThread
    public final void onPostInitComplete(int statusCode, @NonNull IBinder service, @Nullable Bundle extra) {
        Preconditions.checkNotNull(this.client, "onPostInitComplete can be called only once per call to getRemoteService");
        this.client.onPostInitHandler(statusCode, service, extra, this.callbackId);
        // Clearing the reference after relaying makes a repeated callback throw in checkNotNull
        // instead of reaching the client twice.
        this.client = null;
    }

    @Override
    @BinderThread
    public final void onPostInitCompleteWithConnectionInfo(int statusCode, @NonNull IBinder service, @NonNull zzk extra) {
        GmsClient client = this.client;
        Preconditions.checkNotNull(client, "onPostInitCompleteWithConnectionInfo can be called only once per call togetRemoteService");
        Preconditions.checkNotNull(extra);
        // The connection info is stored before onPostInitComplete runs, so the client already
        // holds it when the result arrives.
        GmsClient.setConnectionInfo(client, extra);
        onPostInitComplete(statusCode, service, extra.zza);
    }

    @Override
    @BinderThread
    public final void onAccountValidationComplete(int statusCode, @Nullable Bundle extra) {
        Log.wtf("GmsClient", "received deprecated onAccountValidationComplete callback, ignoring", new Exception());
    }

}
