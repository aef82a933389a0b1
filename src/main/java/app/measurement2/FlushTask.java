/*
 * Runnable that flushes the dispatcher's flushHandler; the handler field is read when run
 * executes, not at construction.
 */
package app.measurement2;

public final class FlushTask implements Runnable {
    public final EventDispatcher dispatcher;

    public FlushTask(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        this.dispatcher.flushHandler.flush();
    }
}
