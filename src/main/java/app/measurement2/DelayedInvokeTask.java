/*
 * Captures its three values at construction so a later run passes them unchanged to the static
 * invoke; the timestamp is the one given then, not the time run happens.
 */
package app.measurement2;

/**
 * Runs ScreenExecutor.invoke with the stored name and timestamp.
 */
public final class DelayedInvokeTask implements Runnable {

    public final ScreenExecutor target;
    public final String name;
    public final long timestamp;

    public DelayedInvokeTask(ScreenExecutor target, String name, long timestamp) {
        this.target = target;
        this.name = name;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        ScreenExecutor.invoke(target, name, timestamp);
        return;
    }
}
