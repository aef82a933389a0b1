/*
 * Completion listener that, once a task finishes, removes a fixed task completion source from the
 * registry's pending collection, so finished sources stop being tracked there.
 */
package api.client;

import androidx.annotation.NonNull;

import common.tasks.OnCompleteListener;
import common.tasks.Task;
import common.tasks.TaskCompletionSource;

/**
 * Removes a task completion source from the {@link PendingResultRegistry}.
 */
public final class PendingTaskRemover implements OnCompleteListener {
    public final PendingResultRegistry clients;
    public final TaskCompletionSource task;

    public PendingTaskRemover(PendingResultRegistry clients, TaskCompletionSource task) {
        this.clients = clients;
        this.task = task;
    }

    @Override
    public final void onComplete(@NonNull Task completed) {
        // Removal is keyed by the source given at construction; the completed task passed in is
        // not read.
        PendingResultRegistry.getPendingClients(clients).remove(task);
    }
}
