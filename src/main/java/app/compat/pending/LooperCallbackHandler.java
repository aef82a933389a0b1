/*
 * Handler that only forwards a looper, and optionally a callback, to the Handler constructors,
 * adding nothing else.
 */
package app.compat.pending;

import android.os.Handler;
import android.os.Looper;

public class LooperCallbackHandler extends Handler {

    public LooperCallbackHandler(Looper looper) {
        super(looper);
    }

    public LooperCallbackHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
