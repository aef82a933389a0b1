package app.auth;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.OooO0o_2;

import app.signin.SignInClient;

import api.internal.ClientSettings;

/**
 * Serves as the sign-in builder in AuthApis. It builds a SignInClient from the supplied context,
 * looper, settings and both connection listeners.
 */
public final class SignInClientBuilder extends OooO00o_2.OooO00o_3 {


    @Override
    public final OooO00o_2.OooOO0_2 OooO00o(Context context, Looper looper,
                                                                         ClientSettings clientSettings, @Nullable Object object, OooO0o_2.OooO00o_2 connectionCallbacks,
                                                                         OooO0o_2.OooO0O0_2 onConnectionFailedListener) {
        // The options object is cast to GoogleSignInOptions; null passes the cast and reaches the
        // client, and any other type throws ClassCastException.
        return new SignInClient(context, looper, clientSettings, (GoogleSignInOptions) object, connectionCallbacks,
                onConnectionFailedListener);
    }

}
