package api.client;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;

import common.tasks.TaskCompletionSource;

/**
 * TaskApiCall that runs the remote call held by a builder.
 */
public final class ResultDispatcher extends TaskApiCall {


    /**
     * The builder holding the remote call.
     */
    public final TaskApiCall.Builder builder;

    /**
     * @param builder                          Builder whose remote call is run with the client and
     *                                         the completion source.
     * @param features                         Array of features required by this execution.
     * @param shouldAutoResolveMissingFeatures Whether to automatically resolve missing features.
     * @param featureVersion                   Value passed on to the base call.
     */
    public ResultDispatcher(
            TaskApiCall.Builder builder,
            Feature[] features,
            boolean shouldAutoResolveMissingFeatures,
            int featureVersion) {
        super(features, shouldAutoResolveMissingFeatures, featureVersion);
        this.builder = builder;
    }

    @Override
    public final void doExecute(Api.AnyClient client, TaskCompletionSource completionSource)
            throws RemoteException {
        builder.executor.accept(client, completionSource);
    }
}
