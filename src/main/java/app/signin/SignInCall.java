/*
 * Base for calls that run against the Google sign-in API on a given client.
 */
package app.signin;

import com.google.android.gms.common.api.GoogleApiClient;

import app.auth.AuthApis;

public abstract class SignInCall extends com.google.android.gms.common.api.internal.OooO00o_2 {
    public SignInCall(GoogleApiClient client) {
        super(AuthApis.GOOGLE_SIGN_IN_API, client);
    }
}
