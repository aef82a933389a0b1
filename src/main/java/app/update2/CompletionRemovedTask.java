/*
 * Ends one use of the bound service under the connector's lock, the same lock QueuedTask takes
 * when it counts a use. When no use remains, it unbinds, resets the connector's binding state and
 * calls failPendingTasks.
 */
package app.update2;

/**
 * Runs after a call finished: unbinds from the service once no other call is still using it.
 */
public final class CompletionRemovedTask extends TaskRunnable {
    public final ServiceConnector connector;

    public CompletionRemovedTask(ServiceConnector connector) {
        this.connector = connector;
    }

    @Override
    public final void doWork() {
        synchronized (ServiceConnector.getLock(connector)) {
            // The count is lowered only when it is above zero, so it never goes negative: 2 drops
            // to 1 and the connection stays open; 1 drops to 0, and 0 stays 0, and in both cases
            // the code goes on to unbind.
            if (ServiceConnector.getRequestCount(connector).get() > 0
                    && ServiceConnector.getRequestCount(connector).decrementAndGet() > 0) {
                ServiceConnector.getLogger(connector).info("Leaving the connection open for other ongoing calls.");
                return;
            }
            if (ServiceConnector.getBoundService(connector) != null) {
                ServiceConnector.getLogger(connector).info("Unbind from service.");
                ServiceConnector.getContext(connector).unbindService(ServiceConnector.getServiceConnection(connector));
                ServiceConnector.setBinding(connector, false);
                ServiceConnector.setService(connector, null);
                ServiceConnector.clearServiceConnection(connector, null);
            }
            ServiceConnector.failPendingTasks(connector);
        }
    }
}
