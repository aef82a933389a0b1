package app.ui.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * {@link android.os.Handler} that executes messages on some message queue with {@link android.os.Handler.Callback}.
 */
public class CallbackHandler extends Handler {
    public CallbackHandler(Looper looper) {
        super(looper);
    }

    /**
     * The callback sees each message first; handleMessage runs only when the callback returns
     * false.
     */
    public CallbackHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
