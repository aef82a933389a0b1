package app.async.job;

/**
 * Passes its name and timestamp to {@link Dispatcher#dispatch(Dispatcher, String, long)}.
 */
public final class DispatchTask implements Runnable {
    public final Dispatcher owner;
    public final String name;
    public final long timestamp;

    public DispatchTask(Dispatcher owner, String name, long timestamp) {
        this.owner = owner;
        this.name = name;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // Runs on whichever thread executes this task, with the values fixed at construction.
        Dispatcher.dispatch(owner, name, timestamp);
    }
}
