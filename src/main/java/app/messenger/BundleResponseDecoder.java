/*
 * Continuation that passes a successful task's bundle result through unchanged and turns any
 * failure into an IOException with message SERVICE_NOT_AVAILABLE, keeping the task's exception as
 * the cause.
 */
package app.messenger;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

import common.tasks.Continuation;
import common.tasks.Task;

public final class BundleResponseDecoder implements Continuation {
    /**
     * Shared instance; the decoder has no fields, so one copy serves every caller.
     */
    public static final BundleResponseDecoder instance = new BundleResponseDecoder();

    @Override
    public final Object then(Task task) throws IOException {
        if (task.isSuccessful()) {
            return (Bundle) task.getResult();
        }
        if (Log.isLoggable("Rpc", 3)) {
            new StringBuilder(String.valueOf(task.getException()).length() + 22).append("Error making request: ").append(task.getException());
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }
}
