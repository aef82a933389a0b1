/*
 * Adapts a Worker to a synchronization guard critical section: executing it runs doWork and always
 * returns null, since no result is produced.
 */
package app.network.executor.task;

import app.network.transport.runtime.executor.sync.SynchronizationGuard;

public final class SerializeTask implements SynchronizationGuard.CriticalSection {

    public final Worker target;

    public SerializeTask(Worker serializer) {
        target = serializer;
    }

    @Override
    public final Object execute() {
        target.doWork();
        return null;
    }
}
