package app.tasks.callback;

import android.os.RemoteException;

import androidx.annotation.NonNull;

/**
 * Receives two values; may throw {@link RemoteException}.
 *
 * @param <T> type of the first value
 * @param <V> type of the second value
 */
public interface ResultCallback<T, V> {

    /**
     * Both arguments must be non-null; a RemoteException propagates to the caller.
     */
    void onResult(@NonNull T method, @NonNull V result) throws RemoteException;
}
