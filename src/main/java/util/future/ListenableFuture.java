package util.future;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A {@link Future} that accepts completion listeners.
 */
public interface ListenableFuture<V> extends Future<V> {
    /**
     * The listener runs on the given executor when the future completes.
     */
    void addListener(Runnable listener, Executor executor);
}
