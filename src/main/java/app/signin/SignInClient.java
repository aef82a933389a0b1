/*
 * Builds the client for the sign-in service. The constructor merges the caller's options, a
 * generated token and any scopes from the client settings into one GoogleSignInOptions. The
 * overrides give the base client the minimum version, the start action and the service descriptor,
 * and they wrap the returned binder in a SignInServiceProxy. getOptions exposes the merged result.
 */
package app.signin;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import api.internal.BaseGmsClient;
import api.internal.ClientSettings;

import auth.credentials.TokenGenerator;

public final class SignInClient extends BaseGmsClient {

    public final GoogleSignInOptions options;

    public SignInClient(Context context,
                        Looper looper,
                        ClientSettings clientSettings,
                        @Nullable GoogleSignInOptions options,
                        GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                        GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 91, clientSettings, connectionCallbacks, connectionFailedListener);

        // A null options argument starts from an empty builder; otherwise the builder starts from
        // the given options.
        GoogleSignInOptions.Builder builder = options != null ? new GoogleSignInOptions.Builder(options) : new GoogleSignInOptions.Builder();

        // Every new client passes a freshly generated token to builder.OooO before any scopes are
        // added.
        builder.OooO(TokenGenerator.generateToken());

        // Scopes requested through the client settings are added on top of the given options.
        if (!clientSettings.getRequestedScopes().isEmpty()) {
            for (Scope scope : clientSettings.getRequestedScopes())
                builder.OooO0o(scope);
        }

        // The options are built once here, and the final field is never reassigned afterwards.
        this.options = builder.build();
    }

    @Override
    public final int getMinApkVersion() {
        // GoogleSignInClient.getAvailability passes this same value as the required version.
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder b) {
        // A null binder yields a null interface rather than a proxy.
        if (b == null)
            return null;
        // Reuse the local implementation when the binder lives in this process.
        IInterface local = b.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
        return local instanceof SignInServiceProxy ? (SignInServiceProxy) local : new SignInServiceProxy(b);
    }

    @Override
    public final String getServiceDescriptor() {
        // This is the same descriptor string that createServiceInterface looks up for a local
        // implementation.
        return "com.google.android.gms.auth.api.signin.internal.ISignInService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.signin.service.START";
    }

    public final GoogleSignInOptions getOptions() {
        return options;
    }
}
