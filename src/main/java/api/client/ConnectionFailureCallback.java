/*
 * Receives the non-null ConnectionResult describing why a connection attempt failed.
 */
package api.client;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailureCallback {
    void onConnectionFailed(@NonNull ConnectionResult connectionResult);
}
