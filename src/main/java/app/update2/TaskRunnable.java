/*
 * Base for work units that may carry a completion source. run calls doWork and turns any Exception
 * it throws into a failure on that source, and notifyFailure does nothing when no source was
 * given.
 */
package app.update2;

import androidx.annotation.Nullable;

import common.tasks.TaskCompletionSource;

public abstract class TaskRunnable implements Runnable {
  @Nullable public final TaskCompletionSource listener;

  public TaskRunnable() {
    listener = null;
  }

  public TaskRunnable(@Nullable TaskCompletionSource listener) {
    this.listener = listener;
  }

  @Nullable
  public final TaskCompletionSource getListener() {
    return listener;
  }

  public abstract void doWork();

  public final void notifyFailure(Exception e) {
    if (listener != null) {
      listener.trySetException(e);
    }
  }

  @Override
  public final void run() {
    try {
      doWork();
    } catch (Exception e) {
      notifyFailure(e);
    }
  }
}
