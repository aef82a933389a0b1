/*
 * Serves as ProxyApis.BUILDER. It casts the options object to ProxyOptions and returns a new
 * ProxyClient that receives the result and connection-failure callbacks.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.OooO00o_2;

import api.client.ResultCallback;
import api.client.ConnectionFailureCallback;
import api.internal.ClientSettings;

import app.proxy.ProxyClient;

public final class ProxyClientBuilder extends OooO00o_2.OooO00o_3 {
    /**
     * Unlike the credentials and sign-in builders, this overrides OooO0O0, with ResultCallback and
     * ConnectionFailureCallback parameters.
     */
    @Override
    public final OooO00o_2.OooOO0_2 OooO0O0(Context context, Looper looper, ClientSettings clientSettings, Object object, ResultCallback resultCallback, ConnectionFailureCallback connectionFailureCallback) {
        // Throws ClassCastException for any non-null options object of another type.
        final ProxyOptions proxyOptions = (ProxyOptions) object;
        return new ProxyClient(context, looper, clientSettings, proxyOptions, resultCallback, connectionFailureCallback);
    }
}
