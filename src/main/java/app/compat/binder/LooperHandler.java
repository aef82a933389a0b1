/*
 * Handler on the looper given to its constructor, while the mainLooper field still refers to the
 * process main looper.
 */
package app.compat.binder;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler{

    public final Looper mainLooper = Looper.getMainLooper();

    public LooperHandler(Looper looper) {
        super(looper);
    }

    public LooperHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
