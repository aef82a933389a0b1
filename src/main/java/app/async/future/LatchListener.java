/*
 * Lets a thread block until a completion callback arrives. A latch with a count of one is released
 * by whichever of success, failure or cancellation comes first, and await or awaitTimeout then
 * return.
 */
package app.async.future;

import androidx.annotation.NonNull;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Listener that counts down a latch on success, failure or cancellation.
 */
public final class LatchListener implements CompletionListener {
    public final CountDownLatch latch;

    /**
     * The argument is ignored. Because the count is one, the first callback frees all waiters and
     * later callbacks change nothing.
     */
    public LatchListener(Placeholder placeholder) {
        this.latch = new CountDownLatch(1);
    }

    public final void await() throws InterruptedException {
        latch.await();
    }

    /**
     * Returns false if the time runs out before any callback arrives.
     */
    public final boolean awaitTimeout(long timeout, TimeUnit unit) throws InterruptedException {
        return latch.await(timeout, unit);
    }

    @Override
    public final void onSuccess(Object result) {
        latch.countDown();
    }

    @Override
    public final void onFailure(@NonNull Exception error) {
        latch.countDown();
    }

    @Override
    public final void onCancelled() {
        latch.countDown();
    }
}
