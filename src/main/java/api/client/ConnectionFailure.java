package api.client;

import com.google.android.gms.common.ConnectionResult;

import api.internal.Preconditions;

public final class ConnectionFailure {
    public final ConnectionResult connectionResult;
    public final int errorCode;

    /**
     * Creates a new instance using the specified connection result and error code.
     */
    public ConnectionFailure(ConnectionResult connectionResult, int errorCode) {
        Preconditions.checkNotNull(connectionResult);
        this.connectionResult = connectionResult;
        this.errorCode = errorCode;
    }

    /**
     * Returns the error code.
     */
    public final int getErrorCode() {
        return this.errorCode;
    }

    /**
     * Returns the connection result.
     */
    public final ConnectionResult getConnectionResult() {
        return this.connectionResult;
    }
}
