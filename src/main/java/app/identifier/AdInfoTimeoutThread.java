/*
 * Starts a watcher thread as soon as it is constructed. The thread waits on a one-count latch for
 * up to timeoutMs, and if the wait runs out or is interrupted it calls zza on the client, but only
 * while the client is still reachable.
 */
package app.identifier;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.util.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@VisibleForTesting
public final class AdInfoTimeoutThread extends Thread {
    /**
     * A weak reference, so this thread does not keep the client from being garbage collected.
     */
    public final WeakReference<AdvertisingIdClient> clientRef;
    public final long timeoutMs;
    public final CountDownLatch latch;
    /**
     * Becomes true only when the client was still reachable and zza was called.
     */
    public boolean finished;

    public AdInfoTimeoutThread(AdvertisingIdClient advertisingIdClient, long timeoutMs) {
        clientRef = new WeakReference<AdvertisingIdClient>(advertisingIdClient);
        this.timeoutMs = timeoutMs;
        latch = new CountDownLatch(1);
        finished = false;
        // All fields are assigned before start(), so run always sees them set; start() must stay
        // the last statement.
        start();
    }

    public final void finishAdInfo() {
        AdvertisingIdClient client = clientRef.get();
        // Once the client has been collected, nothing is called and finished stays false.
        if (client != null) {
            client.zza();
            finished = true;
        }
    }

    @Override
    public final void run() {
        try {
            // await returns false when timeoutMs passes before the count reaches zero; for
            // example, with 500 the client is handled after half a second unless the latch was
            // released first.
            if (!latch.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                // didn't finish in the allotted time
                finishAdInfo();
            }
        } catch (InterruptedException e) {
            // interrupted while waiting: release the client right away
            finishAdInfo();
        }
    }
}
