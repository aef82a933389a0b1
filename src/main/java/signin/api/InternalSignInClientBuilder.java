/*
 * Supplies the client builder behind SignIn.internalApi; its build method takes the same context,
 * looper, settings and listeners as SignInClientBuilder but returns no client.
 */
package signin.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.OooO0o_2;

import api.internal.ClientSettings;

import signin.internal.SignInClientImpl;

public final class InternalSignInClientBuilder extends OooO00o_2.OooO00o_3 {

    @Override
    public final OooO00o_2.OooOO0_2 OooO00o(
            Context context,
            Looper looper,
            ClientSettings clientSettings,
            Object stubOptions,
            OooO0o_2.OooO00o_2 connectedListener,
            OooO0o_2.OooO0O0_2 connectionFailedListener) {

        // A non-null options object of any type other than StubApiOptions fails here with
        // ClassCastException.
        StubApiOptions options = (StubApiOptions) stubOptions;
        int clientVersion = SignInClientImpl.clientVersion;
        // Building the internal client is not supported.
        throw null;
    }
}
