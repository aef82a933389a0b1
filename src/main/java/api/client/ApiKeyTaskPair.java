/*
 * Mutable holder pairing an API key with a task completion source; both public fields start null
 * until assigned, and the getters return them as stored.
 */
package api.client;

import common.tasks.TaskCompletionSource;

/**
 * API key and task source pair.
 */
public final class ApiKeyTaskPair {
    public ApiKey apiKey;
    public TaskCompletionSource taskSource;

    public final ApiKey getApiKey() {
        return apiKey;
    }

    public final TaskCompletionSource getTaskSource() {
        return taskSource;
    }
}
