/*
 * Builds the client for SignIn.api, returning a SignInClientImpl wired to the caller's context,
 * looper, settings and listeners.
 */
package signin.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.OooO0o_2;

import api.internal.ClientSettings;

import signin.internal.SignInClientImpl;

public final class SignInClientBuilder extends OooO00o_2.OooO00o_3 {

    @Override
    public final OooO00o_2.OooOO0_2
    OooO00o(Context context,
            Looper looper,
            ClientSettings clientSettings,
            Object options,
            OooO0o_2.OooO00o_2 connectedListener,
            OooO0o_2.OooO0O0_2 connectionFailedListener
    ) {
        // Non-null options of another type throw ClassCastException here; null passes the cast.
        SignInOptions signInOptions = (SignInOptions) options;
        // The client's options come from clientSettings through createOptions, not from the
        // options argument.
        return new SignInClientImpl(
                context,
                looper,
                true,
                clientSettings,
                SignInClientImpl.createOptions(clientSettings),
                connectedListener,
                connectionFailedListener);
    }
}
