/*
 * Defers a user-property request to the service client, which receives the shared result reference
 * to fill.
 */
package app.measurement2;

import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertyTask2 implements Runnable {
    public final MeasurementApi owner;
    public final String name;
    public final String origin;
    public final boolean flag;

    public final AtomicReference resultRef;

    /**
     * The third argument is never stored, and run passes null in that position.
     */
    public UserPropertyTask2(MeasurementApi owner, AtomicReference resultRef, String ignored, String name, String origin, boolean flag) {
        this.owner = owner;
        this.resultRef = resultRef;
        this.name = name;
        this.origin = origin;
        this.flag = flag;
    }

    @Override
    public final void run() {
        owner.measurement.getServiceClient().requestUserProperties(resultRef, null, name, origin, flag);
    }
}
