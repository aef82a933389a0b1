/*
 * Connects to an Android service by binding to it, either by explicit component name or by package
 * plus action, and exposes that connection through the interface methods it implements. The
 * connecting flag, binder and lastDisconnectMessage are handled on the handler's thread: methods
 * that call checkHandlerThread throw anywhere else, and the ServiceConnection callbacks post their
 * updates to the handler. A refused bind reports ConnectionResult 16 to failureCallback, and
 * service connect and disconnect events reach connectionCallbacks. The account, scope and feature
 * methods are no-ops or return false, 0 or empty values.
 */
package api.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.OooO0O0_2;

import java.util.Collections;
import java.util.Set;

import api.internal.GmsClient;
import api.internal.Preconditions;
import api.internal.ServiceConnector;

public final class NonGmsServiceBrokerClient implements OooO00o_2.OooOO0_2, ServiceConnection {
    @Nullable
    public String action;
    @Nullable
    public String packageName;
    @Nullable
    public ComponentName componentName;
    public Context context;
    public Handler handler;
    public ConnectionCallbacks connectionCallbacks;
    public ConnectionFailureCallback failureCallback;
    public boolean connecting;
    @Nullable
    public IBinder binder;
    @Nullable
    public String lastDisconnectMessage;
    @Nullable
    public String attributionTag;

    @Override
    public final void OooO00o(@NonNull GmsClient.CompletionCallback callback) {}

    @Override
    @WorkerThread
    public final void OooO0O0(@NonNull String s) {
        // Keeps the message for OooOOO(), then unbinds.
        checkHandlerThread();
        lastDisconnectMessage = s;
        disconnect();
    }

    @Override
    @WorkerThread
    public final boolean OooO0OO() {
        checkHandlerThread();
        return connecting;
    }

    @Override
    @NonNull
    public final String OooO0Oo() {
        // packageName takes priority; when it is null, componentName must be non-null or
        // checkNotNull fails.
        String s = packageName;
        if (s != null) {
            return s;
        }
        Preconditions.checkNotNull(componentName);
        return componentName.getPackageName();
    }

    @Override
    @WorkerThread
    public final void OooO0o0(@NonNull GmsClient.ConnectionProgressCallbacks callbacks) {
        checkHandlerThread();
        String.valueOf(binder);
        // An existing connection is dropped first with an explanatory message. Any exception from
        // that is ignored, so the new bind still happens.
        if (isConnected()) {
            try {
                OooO0O0("connect() called when already connected");
            } catch (Exception e) {}
        }
        boolean z;
        try {
            Intent intent = new Intent();
            ComponentName name = componentName;
            // An explicit component takes priority over package plus action.
            if (name != null) {
                intent.setComponent(name);
            } else {
                intent.setPackage(packageName).setAction(action);
            }
            // connecting mirrors the boolean that bindService returns.
            z = connecting = context.bindService(intent, this, ServiceConnector.getBindFlags());
        } catch (SecurityException e) {
            // On SecurityException the state is reset before the exception is rethrown.
            connecting = false;
            binder = null;
            throw e;
        }
        if (!z) {
            // A refused bind is reported right away instead of through a ServiceConnection
            // callback.
            binder = null;
            failureCallback.onConnectionFailed(new ConnectionResult(16));
        }
        String.valueOf(binder);
    }

    @Override
    public final boolean OooO0oO() {
        return false;
    }

    @Override
    public final boolean OooO0oo() {
        return false;
    }

    @Override
    @NonNull
    public final Set<Scope> OooOO0() {
        return Collections.emptySet();
    }

    @Override
    public final void OooOO0O(@Nullable OooO0O0_2 accountAccessor, @Nullable Set<Scope> set) {}

    @Override
    public final int OooOO0o() {
        return 0;
    }

    @Override
    @Nullable
    public final String OooOOO() {
        return lastDisconnectMessage;
    }

    @Override
    @NonNull
    public final Feature[] OooOOO0() {
        return new Feature[0];
    }

    public final void setAttributionTag(@Nullable String s) {
        attributionTag = s;
    }

    @WorkerThread
    public final void checkHandlerThread() {
        Handler handler = this.handler;
        // Compares the current thread with the thread of the handler's looper.
        if (Thread.currentThread() != handler.getLooper().getThread()) {
            throw new IllegalStateException("This method should only run on the NonGmsServiceBrokerClient's handler thread.");
        }
    }

    @Override
    @WorkerThread
    public final void disconnect() {
        checkHandlerThread();
        String.valueOf(binder);
        try {
            // unbindService throws IllegalArgumentException when this connection is not bound;
            // ignoring it lets disconnect run in any state.
            context.unbindService(this);
        } catch (IllegalArgumentException e) {}
        connecting = false;
        binder = null;
    }

    @Override
    @WorkerThread
    public final boolean isConnected() {
        checkHandlerThread();
        // Connected means a binder has arrived, not merely that a bind is in progress.
        return binder != null;
    }

    @Override
    public final void onServiceConnected(@NonNull ComponentName name, @NonNull IBinder binder) {
        // The state update is posted so the fields change on the handler thread; onConnected
        // receives an empty Bundle.
        Runnable runnable = () -> {
            connecting = false;
            this.binder = binder;
            String.valueOf(binder);
            Bundle bundle = new Bundle();
            connectionCallbacks.onConnected(bundle);
        };
        handler.post(runnable);
    }

    @Override
    public final void onServiceDisconnected(@NonNull ComponentName name) {
        // Clears the binder and reports a suspension with cause 1 on the handler thread.
        Runnable runnable = () -> {
            connecting = false;
            binder = null;
            connectionCallbacks.onConnectionSuspended(1);
        };
        handler.post(runnable);
    }
}
