/*
 * Collects one connection result per API key and completes a task once pendingCount reaches zero.
 * pendingCount must start at the number of expected results. Any unsuccessful result sets
 * hasError, which makes the task fail with an AvailabilityException over all results. Otherwise
 * the task succeeds with the map of messages.
 */
package api.client;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.AvailabilityException;

import java.util.Set;

import common.tasks.TaskCompletionSource;

public final class ResultAggregator {
    public ArrayMap callback;
    public ArrayMap messages;
    public TaskCompletionSource results;
    public int pendingCount;
    public boolean hasError;

    public final Set keys() {
        return callback.keySet();
    }

    public final void recordResult(ApiKey key, ConnectionResult result, @Nullable String message) {
        callback.put(key, result);
        messages.put(key, message);
        pendingCount = pendingCount - 1;
        if (!result.isSuccess()) {
            hasError = true;
        }
        // Example: starting at 2, one failure and then one success bring the count to 0, and the
        // task fails.
        if (pendingCount == 0) {
            if (hasError) {
                results.setException(new AvailabilityException(callback));
            } else {
                results.setResult(messages);
            }
        }
    }
}
