package api.client;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import common.tasks.TaskCompletionSource;

/**
 * An API call whose result is delivered through a {@link TaskCompletionSource}.
 */
public abstract class TaskApiCall2 extends ApiCheckCallback {
    /**
     * Completes the caller's task; the failure paths use trySet, so a task that is already
     * complete stays as it is.
     */
    public final TaskCompletionSource taskSource;

    /**
     * Creates new instance of TaskApiCall
     *
     * @param requestId the API identification number that was requested.
     */
    public TaskApiCall2(int requestId, TaskCompletionSource taskSource) {
        super(requestId);
        this.taskSource = taskSource;
    }

    /**
     * Fails the task with an {@link ApiException} for the given {@link Status}.
     */
    @Override
    public final void setFailedResult(@NonNull Status status) {
        ApiException exception = new ApiException(status);
        taskSource.trySetException(exception);
    }

    /**
     * Fails the task with the given {@link Exception}.
     */
    @Override
    public final void setFailedException(@NonNull Exception exception) {
        taskSource.trySetException(exception);
    }

    /**
     * Runs {@link #doExecute} and fails the task if it throws. A {@link DeadObjectException} is
     * rethrown after the task has been failed.
     */
    @Override
    public final void execute(ClientConnectionHandler apiClientManager) throws DeadObjectException {
        try {
            doExecute(apiClientManager);
        } catch (DeadObjectException e) {
            setFailedResult(ApiCallOperation.toStatus(e));
            throw e;
        } catch (RemoteException e) {
            setFailedResult(ApiCallOperation.toStatus(e));
        } catch (RuntimeException e) {
            // Runtime errors from doExecute fail the task instead of propagating.
            taskSource.trySetException(e);
        }
    }

    /**
     * Performs the call.
     *
     * @param apiClientManager The API manager.
     */
    public abstract void doExecute(ClientConnectionHandler apiClientManager)
            throws RemoteException;
}
