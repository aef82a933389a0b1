package api.client;

import android.os.RemoteException;

import androidx.annotation.NonNull;

/**
 * Two-argument callback whose accept may throw RemoteException; both arguments are non-null.
 */
public interface ThrowingBiConsumer<T, U> {
    void accept(@NonNull T t, @NonNull U u) throws RemoteException;
}
