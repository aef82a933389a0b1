/*
 * Exception carrying a fixed message saying the called method is not supported on a connectionless
 * client.
 */
package api.client;

import com.google.android.gms.common.api.OooO0o_2;

public class ConnectionlessUnsupportedException extends OooO0o_2 {
    public final String message;

    public ConnectionlessUnsupportedException(String detail) {
        message = "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";
    }
}
