/*
 * Stand-in for the NetEase NIM (IM) SDK, which no registry serves at a usable version: only the members the
 * app calls, written from its callers. NimCore logs in and receives messages through the backend stand-in
 * (stubs/backend/ImEndpoints), at the base URL of the app's own network setting.
 */
package com.netease.nimlib.sdk;

import android.content.Context;
import com.netease.nimlib.sdk.auth.LoginInfo;

/** The SDK entry: init, the services and the current status. */
public final class NIMClient {
    private NIMClient() {
    }

    /** Keeps the options; a given LoginInfo logs in at once. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimCore.INSTANCE.init(context, options);
        if (info != null) {
            NimCore.INSTANCE.login(info);
        }
    }

    /** AuthService, AuthServiceObserver, MsgService or MsgServiceObserve. */
    public static <T> T getService(Class<T> service) {
        // Any service NimCore does not implement throws here, where NIM's getService hands out
        // every service interface it offers.
        if (!service.isInstance(NimCore.INSTANCE)) {
            throw new IllegalArgumentException("no service " + service.getName());
        }
        return service.cast(NimCore.INSTANCE);
    }

    public static StatusCode getStatus() {
        return NimCore.INSTANCE.getStatus();
    }
}
