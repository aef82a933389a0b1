/*
 * Holds the proxy API's client key, its builder, the descriptor named Auth.PROXY_API, and a
 * ProxyApiImpl instance. AuthApis re-exports the descriptor and the instance.
 */
package app.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.OooO00o_2;

import app.api.ProxyApi;

import app.proxy.ProxyClient;
import app.proxy.ProxyApiImpl;

public final class ProxyApis {
    @NonNull
    public static final OooO00o_2.OooOO0O_2<ProxyClient> CLIENT_KEY = new OooO00o_2.OooOO0O_2<>();

    public static final OooO00o_2.OooO00o_3<ProxyClient, ProxyOptions> BUILDER = new ProxyClientBuilder();

    /**
     * Uses BUILDER and CLIENT_KEY, so both must stay declared above it for static initialization.
     */
    @NonNull
    public static final OooO00o_2<ProxyOptions> API = new OooO00o_2<>("Auth.PROXY_API", BUILDER, CLIENT_KEY);

    @NonNull
    public static final ProxyApi PROXY_API = new ProxyApiImpl();

}
