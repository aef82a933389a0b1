/*
 * Manages one lazily bound connection to the update service and funnels work through a shared
 * background handler. postTask wraps a task in a QueuedTask and posts it to the handler thread for
 * this tag. bindAndRun either runs a task against a live service, queues it while a bind is in
 * progress, or starts a bind and queues it. ConnectedTask stores the service and drains that
 * queue; if the binder dies, the death recipient fails queued tasks and every tracked completion
 * with a RemoteException.
 */
package app.update2;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import com.google.android.play.core.appupdate.internal.zzy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import app.update.Singleton;

import common.tasks.TaskCompletionSource;

/**
 * Binds to the app update service and runs tasks against it.
 */
public final class ServiceConnector {

  @GuardedBy("lock") public final AtomicInteger requestCount;
  public final Context context;
  public final PrefixedLogger logger;
  public final String tag;
  public final Intent bindIntent;
  public final Singleton dispatcher;
  public final WeakReference callbackRef;
  /**
   * Tasks waiting for a bind to finish. bindAndRun appends to it, ConnectedTask runs and clears
   * it, and a failed bind or binder death fails and clears it.
   */
  public final List pendingTasks;
  public final IBinder.DeathRecipient deathRecipient;
  public final Object lock;
  /**
   * Non-null once connected; while it is set and no bind is in progress, bindAndRun runs tasks
   * immediately.
   */
  @Nullable public IInterface service;
  @Nullable public ServiceConnection serviceConnection;
  /**
   * True from the start of bindService until ConnectedTask finishes; while true, new tasks are
   * queued instead of run.
   */
  public boolean binding;
  /**
   * Completion sources still waiting for a result. Each removes itself when its task completes,
   * and binder death fails whatever remains.
   */
  @GuardedBy("lock") public final Set pendingCompletions;
  /**
   * One Handler per tag, shared by every connector in the process; because tag is fixed, all
   * instances post to the same background thread.
   */
  public static final Map HANDLER_THREADS = new HashMap();

  public ServiceConnector(
      Context context,
      PrefixedLogger logger,
      String tag,
      Intent bindIntent,
      Singleton dispatcher,
      @Nullable DeathCallback deathCallback) {
    ServiceConnector connector = this;
    pendingTasks = new ArrayList();
    pendingCompletions = new HashSet();
    lock = new Object();
    deathRecipient = () -> {
      connector.logger.info("reportBinderDeath");
      // callbackRef is always constructed holding null, so the else branch is the one that runs:
      // queued tasks are failed with the death exception and the queue is emptied.
      DeathCallback callback = (DeathCallback) connector.callbackRef.get();
      if (callback != null) {
        connector.logger.info("calling onBinderDied");
        callback.onBinderDied();
      } else {
        connector.logger.info("%s : Binder has died.", connector.tag);
        for (TaskRunnable task : (List<TaskRunnable>) connector.pendingTasks) {
          task.notifyFailure(connector.createDeathException());
        }
        connector.pendingTasks.clear();
      }
      // In both branches, tracked completions are failed while holding lock, as
      // failPendingCompletions requires.
      synchronized (connector.lock) {
        connector.failPendingCompletions();
      }
    };
    requestCount = new AtomicInteger(0);
    this.context = context;
    this.logger = logger;
    // The tag argument is ignored; the service name is fixed.
    this.tag = "AppUpdateService";
    this.bindIntent = bindIntent;
    this.dispatcher = dispatcher;
    // The death callback argument is not kept.
    callbackRef = new WeakReference(null);
  }

  @GuardedBy("lock")
  public final void failPendingCompletions() {
    // Each remaining source is failed with a fresh death exception, and the set is then emptied so
    // a later death does not fail it again.
    for (Object pendingCompletion : pendingCompletions) {
      TaskCompletionSource completion = (TaskCompletionSource) pendingCompletion;
      completion.trySetException(createDeathException());
    }
    pendingCompletions.clear();
  }

  public final void postTask(TaskRunnable task, @Nullable TaskCompletionSource completion) {
    // The task's own completion source and the optional extra completion travel with it inside the
    // QueuedTask; nothing runs on the caller's thread.
    QueuedTask o = new QueuedTask(this, task.getListener(), completion, task);
    getHandler().post(o);
  }

  public static void bindAndRun(ServiceConnector connector, TaskRunnable task) {
    // Three cases: connected and not binding runs the task now; binding queues it; neither state
    // starts a bind with this task as the first one queued.
    if (connector.service != null || connector.binding) {
      if (connector.binding) {
        connector.logger.info("Waiting to bind to the service.");
        connector.pendingTasks.add(task);
      } else {
        task.run();
      }
    } else {
      connector.logger.info("Initiate binding to the service.");
      connector.pendingTasks.add(task);
      BindingConnection serviceConnection = new BindingConnection(connector, null);
      connector.serviceConnection = serviceConnection;
      connector.binding = true;
      // BIND_AUTO_CREATE starts the service if needed. When bindService returns false, no
      // connection callback follows, so the flag is reset and every queued task is failed at once
      // with a new zzy.
      if (!connector.context.bindService(connector.bindIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
        connector.logger.info("Failed to bind to the service.");
        connector.binding = false;
        for (Object pendingTask : connector.pendingTasks) {
          TaskRunnable t = (TaskRunnable) pendingTask;
          t.notifyFailure(new zzy());
        }
        connector.pendingTasks.clear();
      }
    }
  }

  /**
   * Drops the completion from tracking under the lock, then posts a CompletionRemovedTask for this
   * connector to the handler thread.
   */
  public final void removeCompletion(TaskCompletionSource completion) {
    synchronized (lock) {
      pendingCompletions.remove(completion);
    }
    CompletionRemovedTask o = new CompletionRemovedTask(this);
    getHandler().post(o);
  }

  @Nullable
  public final IInterface getService() {
    return service;
  }

  public static void unlinkDeath(ServiceConnector ac) {
    ac.logger.info("unlinkToDeath");
    // Requires service to be set; with flags 0, this removes the recipient that linkDeath added.
    ac.service.asBinder().unlinkToDeath(ac.deathRecipient, 0);
  }

  public static void linkDeath(ServiceConnector ac) {
    ac.logger.info("linkToDeath");
    try {
      // A RemoteException here means the binder is already dead. It is logged rather than
      // rethrown, so ConnectedTask still drains its queue.
      ac.service.asBinder().linkToDeath(ac.deathRecipient, 0);
    } catch (RemoteException e) {
      ac.logger.errorWithCause(e, "linkToDeath failed");
    }
  }

  public final RemoteException createDeathException() {
    // With tag "AppUpdateService", the message is "AppUpdateService : Binder has died.".
    return new RemoteException(String.valueOf(tag).concat(" : Binder has died."));
  }

  public final Handler getHandler() {
    synchronized (HANDLER_THREADS) {
      // Created once per tag under the map's lock, so concurrent callers share a single started
      // thread and its looper.
      if (!HANDLER_THREADS.containsKey(tag)) {
        HandlerThread handlerThread =
            new HandlerThread(tag, 10 /* Process.THREAD_PRIORITY_BACKGROUND */);
        handlerThread.start();
        HANDLER_THREADS.put(tag, new Handler(handlerThread.getLooper()));
      }
      return (Handler) HANDLER_THREADS.get(tag);
    }
  }

  public static AtomicInteger getRequestCount(ServiceConnector ac) {
    return ac.requestCount;
  }

  public static Context getContext(ServiceConnector ac) {
    return ac.context;
  }

  public static ServiceConnection getServiceConnection(ServiceConnector ac) {
    return ac.serviceConnection;
  }

  public static IInterface getBoundService(ServiceConnector ac) {
    return ac.service;
  }

  public static PrefixedLogger getLogger(ServiceConnector ac) {
    return ac.logger;
  }

  public static Object getLock(ServiceConnector ac) {
    return ac.lock;
  }

  public static List getPendingTasks(ServiceConnector ac) {
    return ac.pendingTasks;
  }

  public static void clearServiceConnection(ServiceConnector ac, ServiceConnection sc) {
    ac.serviceConnection = null;
  }

  public static void setBinding(ServiceConnector ac, boolean bool) {
    ac.binding = false;
  }

  /**
   * The listener removes the entry under lock when the task completes, whether with a result or a
   * failure, so only unfinished completions stay tracked.
   */
  public static void trackCompletion(ServiceConnector ac, TaskCompletionSource completion) {
    ac.pendingCompletions.add(completion);
    completion
        .getTask()
        .addOnCompleteListener(
                task -> {
                    synchronized (ac.lock) {
                      ac.pendingCompletions.remove(completion);
                    }
                });
  }

  public static void setService(ServiceConnector ac, IInterface ai) {
    ac.service = ai;
  }

  /**
   * Fails the tracked completion sources through failPendingCompletions; the caller must hold
   * lock, because that method is guarded by it.
   */
  public static void failPendingTasks(ServiceConnector ac) {
    ac.failPendingCompletions();
  }
}
