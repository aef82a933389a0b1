/*
 * Supplies BaseGmsClient with what it needs to reach the credentials service: start action,
 * service descriptor, minimum APK version, request extras and a wrapper for the returned binder.
 * The constructor fixes the options once, and getServiceRequestExtras later sends them as a
 * Bundle.
 */
package auth.credentials;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.auth.AuthApis;

import api.internal.BaseGmsClient;
import api.internal.ClientSettings;

/**
 * Defines a client to interact with GmsCore via a service interface.
 */
public final class CredentialsClient extends BaseGmsClient {
	public final AuthApis.CredentialsOptions clientSettings;

	public CredentialsClient(Context context, Looper looper, ClientSettings settings, AuthApis.CredentialsOptions clientSettings,
							 com.google.android.gms.common.api.OooO0o_2.OooO00o_2 clientConnectionCallbacks,
							 com.google.android.gms.common.api.OooO0o_2.OooO0O0_2 clientOnConnectionFailedListener) {
		super(context, looper, 68, settings, clientConnectionCallbacks, clientOnConnectionFailedListener);

		// A null options argument falls back to DEFAULT_OPTIONS. The copy gets a fresh random log
		// session ID, so each client instance carries its own.
		AuthApis.CredentialsOptions.Builder builder = new AuthApis.CredentialsOptions.Builder(clientSettings == null ? AuthApis.CredentialsOptions.DEFAULT_OPTIONS : clientSettings);
		builder.setLogSessionId(TokenGenerator.generateToken());
		this.clientSettings = new AuthApis.CredentialsOptions(builder);
	}

	@Override
	public final int getMinApkVersion() {
		return 12800000;
	}

	@Override
	public final IInterface createServiceInterface(IBinder iBinder) {
		if (iBinder == null) {
			return null;
		}
		IInterface local = iBinder.queryLocalInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
		// An in-process object registered under the descriptor is reused if it is a
		// CredentialsServiceProxy; otherwise a new proxy wraps the remote binder.
		return local instanceof CredentialsServiceProxy ? (CredentialsServiceProxy) local : new CredentialsServiceProxy(iBinder);
	}

	@Override
	public final Bundle getServiceRequestExtras() {
		// The options, including the session ID set in the constructor, travel as a Bundle.
		return clientSettings.toBundle();
	}

	@Override
	public final String getServiceDescriptor() {
		return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
	}

	@Override
	public final String getStartServiceAction() {
		return "com.google.android.gms.auth.api.credentials.service.START";
	}
}
