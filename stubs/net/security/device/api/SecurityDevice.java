// Stand-in for the Aliyun device-security SDK (net.security.device.api), which no registry serves.
// Plain: initialisation finishes at once and no device session is ever available.
package net.security.device.api;

import android.content.Context;

import java.util.Map;

public class SecurityDevice {
    private static final SecurityDevice INSTANCE = new SecurityDevice();

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    public void initWithOptions(Context context, String appKey, Map<String, String> options, SecurityInitListener listener) {
        if (listener != null) {
            listener.onInitFinish(10000);
        }
    }

    public SecuritySession getSession() {
        return null;
    }
}
