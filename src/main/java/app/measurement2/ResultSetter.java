/*
 * Reads the test boolean flag for the host's app ID from the service settings and publishes it
 * through a shared AtomicReference to a thread waiting on it.
 */
package app.measurement2;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultSetter implements Runnable {
    public final EventDispatcher host;
    public final AtomicReference result;

    public ResultSetter(EventDispatcher host, AtomicReference result) {
        this.host = host;
        this.result = result;
    }

    @Override
    public final void run() {
        // notify needs this monitor held; the finally still notifies if the read throws, leaving
        // the reference unset.
        synchronized (this.result) {
            try {
                this.result.set(this.host.service.getSettings().readFlag(this.host.service.getIdentity().getAppId(), MeasurementFlags.testBooleanFlag));
            } finally {
                // Wake the thread waiting on the result.
                this.result.notify();
            }
        }
    }
}
