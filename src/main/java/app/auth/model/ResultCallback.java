/*
 * Binder callback interface through which a result payload, with optional extra info, is delivered
 * to another process.
 */
package app.auth.model;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResultCallback extends IInterface {
    void send(@NonNull ResultPayload result, @Nullable ResultInfo info) throws RemoteException;
}
