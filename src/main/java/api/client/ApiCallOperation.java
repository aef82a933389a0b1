package api.client;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

/**
 * An operation scheduled on a {@link ClientConnectionHandler}.
 */
public abstract class ApiCallOperation {
    public final int statusCode;

    public ApiCallOperation(int i) {
        this.statusCode = i;
    }

    /**
     * Sets the result as indicating failure.
     *
     * @param status A status explaining the failure.
     */
    public abstract void setFailedResult(@NonNull Status status);

    /**
     * Sets failed result on the call with the given {@link Exception}.
     */
    public abstract void setFailedException(@NonNull Exception exception);

    public abstract void execute(ClientConnectionHandler apiClientManager) throws DeadObjectException;

    public abstract void notifyListener(@NonNull PendingResultRegistry clients, boolean hasError);

    /**
     * Convert a {@link RemoteException} into an appropriate {@link Status}.
     */
    public static Status toStatus(RemoteException remoteException) {
        // Example message: "DeadObjectException: null" when the exception has no message.
        String statusMessage = remoteException.getClass().getSimpleName()
                + ": " + remoteException.getLocalizedMessage();
        // Status code 19 is used for every remote failure.
        return new Status(/* statusCode= */ 19, statusMessage);
    }
}
