/*
 * Handler bound to whatever looper is passed in, which also records the process main looper in a
 * field when constructed.
 */
package allowlist;

import android.os.Handler;
import android.os.Looper;

public class MainLooperHandler extends Handler {
    
    public final Looper mainLooper = Looper.getMainLooper();

    public MainLooperHandler(Looper looper) {
        super(looper);
    }

    public MainLooperHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

}
