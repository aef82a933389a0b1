/*
 * Tracks outstanding pending results and task sources, each with a boolean flag, so they can be
 * failed together. Both maps are weak-keyed and wrapped in synchronized views. Each entry is added
 * with a listener that removes it on completion, so the maps hold only unfinished work. failAll
 * copies each map under its own lock and fails the copies. On disconnection every entry fails;
 * otherwise only entries flagged true fail.
 */
package api.client;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import common.tasks.TaskCompletionSource;

public final class PendingResultRegistry {
    /**
     * Weak keys let a result that is no longer referenced be collected even if it never completes.
     */
    public final Map pendingResults = Collections.synchronizedMap(new WeakHashMap());
    public final Map pendingClients = Collections.synchronizedMap(new WeakHashMap());

    public static Map getPendingResults(PendingResultRegistry sharedApiTask) {
        return sharedApiTask.pendingResults;
    }

    public static Map getPendingClients(PendingResultRegistry sharedApiTask) {
        return sharedApiTask.pendingClients;
    }

    public final void addPendingResult(BasePendingResult result, boolean isSuccessful) {
        pendingResults.put(result, Boolean.valueOf(isSuccessful));
        // The ResultRemover drops this entry once the result reports a status.
        result.addStatusListener(new ResultRemover(this, result));
    }

    public final void addPendingClient(TaskCompletionSource task, boolean isSuccessful) {
        pendingClients.put(task, Boolean.valueOf(isSuccessful));
        // PendingTaskRemover is attached to the task so the entry is dropped when the task
        // completes.
        task.getTask().addOnCompleteListener(new PendingTaskRemover(this, task));
    }

    public final void clearAll() {
        // Not a disconnection, so only entries flagged true fail, with GoogleApiManager.zaa as the
        // status.
        this.failAll(false, com.google.android.gms.common.api.internal.GoogleApiManager.zaa);
    }

    public final void onConnectionLost(int cause, @Nullable String message) {
        StringBuilder stringBuilder = new StringBuilder("The connection to Google Play services was lost");
        // Causes 1 and 3 add a reason to the sentence; any other cause leaves the base sentence. A
        // non-null message is appended after the reason.
        if (cause == 1) {
            stringBuilder.append(" due to service disconnection.");
        } else if (cause == 3) {
            stringBuilder.append(" due to dead object exception.");
        }

        if (message != null) {
            stringBuilder.append(" Last reason for disconnect: ").append(message);
        }

        // Treated as a disconnection, so every tracked entry fails with status 20.
        this.failAll(true, new Status(20, stringBuilder.toString()));
    }

    public final boolean hasPending() {
        // True when either map has an entry.
        return pendingResults.isEmpty() ? !pendingClients.isEmpty() : true;
    }

    public final void failAll(boolean disconnected, Status reason) {
        HashMap pendingResultsMap;
        synchronized (pendingResults) {
            // Copying while holding the map's own lock keeps iteration from overlapping removals
            // made by completion listeners.
            pendingResultsMap = new HashMap(this.pendingResults);
        }

        HashMap pendingClientsMap;
        synchronized (pendingClients) {
            pendingClientsMap = new HashMap(this.pendingClients);
        }

        Iterator iterator1 = pendingResultsMap.entrySet().iterator();
        while (true) {
            if (!iterator1.hasNext()) {
                break;
            }

            Object entrys = iterator1.next();
            Map.Entry entry = (Map.Entry) entrys;
            // Example: with disconnected false, an entry flagged false is skipped and one flagged
            // true is failed. With disconnected true, both are failed.
            if (!disconnected && (!((Boolean) entry.getValue()).booleanValue())) {
                continue;
            }

            ((BasePendingResult) ((Map.Entry) entrys).getKey()).forceFailureUnlessReady(reason);
        }

        iterator1 = pendingClientsMap.entrySet().iterator();
        while (iterator1.hasNext()) {
            Object entrys = iterator1.next();
            Map.Entry entry = (Map.Entry) entrys;
            if (!disconnected && (!((Boolean) entry.getValue()).booleanValue())) {
                continue;
            }

            ((TaskCompletionSource) ((Map.Entry) entrys).getKey()).trySetException(new ApiException(reason));
        }
    }
}
