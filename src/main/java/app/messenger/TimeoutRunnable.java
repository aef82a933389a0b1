/*
 * When run, fails the completion source with an IOException reading TIMEOUT, and logs a warning
 * only if that call actually settled it.
 */
package app.messenger;

import android.util.Log;

import java.io.IOException;

import common.tasks.TaskCompletionSource;

public final class TimeoutRunnable
        implements Runnable {

    public final TaskCompletionSource<?> source;

    public TimeoutRunnable(TaskCompletionSource<?> source) {
        this.source = source;
    }

    @Override
    public final void run() {
        if (this.source.trySetException(new IOException("TIMEOUT"))) {
            Log.w("Rpc", "No response");
        }
    }
}
