/*
 * Queued revoke call. OooOO0o takes the SignInClient and sends a revoke request to its
 * SignInServiceProxy, together with the client's options and RevokeCallbacks bound to this
 * operation. The Status reported back is set as the result.
 */
package app.signin;

import android.os.RemoteException;

import com.google.android.gms.common.api.OooO0o_2;
import com.google.android.gms.common.api.OooOOO0_2;
import com.google.android.gms.common.api.Status;

/** Container for a revoke access request. */
public final class RevokeOperation extends SignInCall {

    public RevokeOperation(OooO0o_2 googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final OooOOO0_2 OooO0OO(Status status) {
        // Status is itself an OooOOO0_2, so it is returned unchanged as the result.
        return status;
    }

    @Override
    public final void OooOO0o(com.google.android.gms.common.api.OooO00o_2.OooO0O0_2 client) throws RemoteException {
        SignInClient signInClient = (SignInClient) client;
        SignInServiceProxy httpCall = (SignInServiceProxy) signInClient.getService();
        httpCall.revokeAccess(new RevokeCallbacks(this), signInClient.getOptions());
    }
}
