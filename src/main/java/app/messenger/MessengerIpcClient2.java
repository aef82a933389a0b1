/*
 * Lazily creates one process-wide client that sends Bundle requests through a queue object and
 * returns a Task for each result. Each request gets an id from a synchronized counter and is
 * wrapped as either a one-way or a response-expecting request. It is then passed to the current
 * MessengerIpcClient queue. If that queue refuses it, a new queue is built and the request is sent
 * again. The queue reaches the one-thread scheduled executor and the application context through
 * the static accessors.
 */
package app.messenger;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.concurrent.GuardedBy;

import app.thread.NamedThreadFactory;

import app.compat.pending.DispatcherHolder;

import common.tasks.Task;

public final class MessengerIpcClient2 {

    @Nullable
    @GuardedBy("MessengerIpcClient.class")
    public static MessengerIpcClient2 instance;

    @GuardedBy("this")
    public MessengerIpcClient requestQueue = new MessengerIpcClient(this, null);
    /**
     * Starts at 1 and rises by one for each request, so ids stay unique until the int wraps.
     */
    @GuardedBy("this")
    public int nextId = 1;
    public final ScheduledExecutorService executor;
    public final Context context;

    @VisibleForTesting
    public MessengerIpcClient2(Context context, ScheduledExecutorService executor) {
        this.executor = executor;
        // Storing the application context means a passed Activity is not kept alive.
        this.context = context.getApplicationContext();
    }

    public static Context getContext(MessengerIpcClient2 client) {
        return client.context;
    }

    /**
     * The first caller creates the instance, and later calls return it and ignore their context.
     */
    public static synchronized MessengerIpcClient2 getInstance(Context context) {
        if (instance == null) {
            DispatcherHolder.getCurrent();
            instance = new MessengerIpcClient2(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient"))));
        }
        return instance;
    }

    public static ScheduledExecutorService getExecutor(MessengerIpcClient2 client) {
        return client.executor;
    }

    public final Task<Void> sendOneWay(int serviceCode, Bundle bundle) {
        return this.enqueue(new OneWayRequest(this.generateId(), 2, bundle));
    }

    public final Task<Bundle> sendWithResponse(int serviceCode, Bundle bundle) {
        return this.enqueue(new BundleRequest(this.generateId(), 1, bundle));
    }

    public final synchronized int generateId() {
        return this.nextId++;
    }

    public final synchronized <T> Task<T> enqueue(IpcRequest<T> request) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            // The message is built but never written to the log.
            String valueOf = String.valueOf(request);
            new StringBuilder(valueOf.length() + 9).append("Queueing ").append(valueOf);
        }

        // A queue that no longer accepts requests is replaced by a fresh one.
        if (!this.requestQueue.sendRequest(request)) {
            this.requestQueue = new MessengerIpcClient(this, null);
            this.requestQueue.sendRequest(request);
        }

        // The caller gets the Task of the request's own completion source, which is completed
        // later.
        return request.completionSource.getTask();
    }
}
