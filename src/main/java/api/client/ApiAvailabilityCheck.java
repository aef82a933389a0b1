/*
 * Checks a client's registration map for apiKey. supportsClient, getRequiredFeatures and doExecute
 * each look the key up. When the key is absent they return false, return no required features, and
 * complete the task source with false. doExecute uses remove rather than get, so a registration
 * that is present is taken out of the map.
 */
package api.client;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

import common.tasks.TaskCompletionSource;

public final class ApiAvailabilityCheck extends TaskApiCall2 {
    public final RegistrationKey apiKey;

    public ApiAvailabilityCheck(RegistrationKey apiKey, TaskCompletionSource taskSource) {
        // Event type 4 goes to the base call, together with the task source that doExecute
        // completes.
        super(4, taskSource);
        this.apiKey = apiKey;
    }

    @Override
    public final boolean supportsClient(ClientConnectionHandler client) {
        if (client.getRegistrations().get(apiKey) != null) {
            throw null;
        }
        return false;
    }

    @Override
    @Nullable
    public final Feature[] getRequiredFeatures(ClientConnectionHandler client) {
        if (client.getRegistrations().get(apiKey) != null) {
            throw null;
        }
        return null;
    }

    @Override
    public final void doExecute(ClientConnectionHandler client) throws RemoteException {
        if (client.getRegistrations().remove(apiKey) != null) {
            client.getClient();
            throw null;
        }
        // Reached only when no registration was removed for the key, so the task reports false.
        taskSource.trySetResult(Boolean.valueOf(false));
    }

    @Override
    public final void notifyListener(@NonNull PendingResultRegistry registry, boolean cancelled) {
    }
}
