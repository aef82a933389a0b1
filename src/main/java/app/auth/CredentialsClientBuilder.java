/*
 * Serves as the credentials builder in AuthApis. Its factory method casts the untyped options
 * argument to CredentialsOptions and builds a CredentialsClient from the context, looper, settings
 * and both connection listeners.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.OooO0o_2;

import api.internal.ClientSettings;

import auth.credentials.CredentialsClient;

/**
 * Class for building auth/CredentialsClient.
 */
public final class CredentialsClientBuilder extends OooO00o_2.OooO00o_3 {
    @Override
    public final OooO00o_2.OooOO0_2 OooO00o(Context context, Looper looper,
                                                              ClientSettings settings, Object object, OooO0o_2.OooO00o_2 connectionListener,
                                                              OooO0o_2.OooO0O0_2 connectionFailedListener) {
        // A non-null object of any other type makes this cast throw ClassCastException; null
        // passes through unchanged to the client.
        final AuthApis.CredentialsOptions options = (AuthApis.CredentialsOptions) object;
        return new CredentialsClient(context, looper, settings, options, connectionListener, connectionFailedListener);
    }

}
