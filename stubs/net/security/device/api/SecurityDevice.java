// Stand-in for the Aliyun device-security SDK (net.security.device.api), which no registry serves.
// Plain: initialisation finishes at once; the device session (the device token the app uploads for its risk
// check) is a random id made at the first initialisation and kept for the process.
package net.security.device.api;

import android.content.Context;

import java.util.Map;
import java.util.UUID;

public class SecurityDevice {
    private static final SecurityDevice INSTANCE = new SecurityDevice();
    private volatile String session;

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    public void initWithOptions(Context context, String appKey, Map<String, String> options, SecurityInitListener listener) {
        if (session == null) {
            session = UUID.randomUUID().toString();
        }
        if (listener != null) {
            listener.onInitFinish(10000);
        }
    }

    public SecuritySession getSession() {
        if (session == null) {
            return null;
        }
        SecuritySession result = new SecuritySession();
        result.session = session;
        result.code = 10000;
        return result;
    }
}
