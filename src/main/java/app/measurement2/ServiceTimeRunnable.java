/*
 * Runnable that captures a ServiceTimer and a time value at construction and passes both to
 * ServiceTimer.handleTimeout when run.
 */
package app.measurement2;

public final class ServiceTimeRunnable implements Runnable {
    public final ServiceTimer owner;
    public final long time;

    public ServiceTimeRunnable(ServiceTimer serviceTimer, long timeValue) {
        owner = serviceTimer;
        time = timeValue;
    }

    @Override
    public final void run() {
        ServiceTimer.handleTimeout(owner, time);
    }
}
