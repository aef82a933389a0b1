/*
 * Executor that posts each command to a Handler built on the main Looper, so the command runs
 * later on the main thread.
 */
package common.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import com.google.android.gms.internal.tasks.zza;

/**
 * 在主线程执行任务的线程调度器
 */
public final class MainThreadExecutor implements Executor {

    public final Handler handler = new zza(Looper.getMainLooper());

    @Override
    public final void execute(@NonNull Runnable command) {
        handler.post(command);
    }
}
