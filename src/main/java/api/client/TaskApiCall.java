package api.client;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;

import api.internal.Preconditions;
import common.tasks.TaskCompletionSource;

/**
 * 
 *         An API call that is executed against a connected client and reports its result through a
 *         {@link TaskCompletionSource}. It may require a set of features and carries an auto resolve flag and a
 *         feature version.
 */
public abstract class TaskApiCall<A extends Api.AnyClient, ResultT> {

    /**
     * the feature version of this call
     */
    public final int featureVersion;

    /**
     * features that can be passed while building an api call
     */
    @Nullable
    public final Feature[] features;

    /**
     * auto resolve flag; only set when features are given
     */
    public final boolean autoResolve;

    /**
     * Constructs api call with required features and auto resolve behavior
     *
     * @param features            required features to conduct the api call
     * @param autoResolve         flag to specify whether it should be automatically resolved; ignored without features
     * @param featureVersion      the feature version of this call
     */
    public TaskApiCall(@Nullable Feature[] features, boolean autoResolve, int featureVersion) {
        this.features = features;
        // Auto resolve is forced to false when no features are given, so shouldAutoResolve is true
        // only with a non-null feature array and the flag set.
        this.autoResolve = features != null && autoResolve;
        this.featureVersion = featureVersion;
    }

    /**
     * Creates a new builder
     *
     * @param <A>            api client extending the {@link Api.AnyClient}
     * @param <ResultT>      result type that will be returned
     * @return a new builder
     */
    @NonNull
    public static <A extends Api.AnyClient, ResultT> Builder<A, ResultT>
        newBuilder() {
        return new Builder<>();
    }

    /**
     * Executes the method implementation using a serviceClient client and sends result back to the listener
     *
     * @param serviceClient       the api client that was connected
     * @param listener       the callback to notify when completed
     */
    public abstract void doExecute(@NonNull A serviceClient, @NonNull TaskCompletionSource<ResultT> listener)
        throws RemoteException;

    /**
     * 
     *         Determines whether the api call will be automatically resolved
     *
     * @return autoResolve
     */
    public boolean shouldAutoResolve() {
        return autoResolve;
    }

    /**
     * 
     *         Returns the specific version of the api to use while conducting the call.
     *
     * @return feature version
     */
    public final int getFeatureVersion() {
        return featureVersion;
    }

    /**
     * 
     *         Returns an array of features if need be for the call, otherwise null
     *
     * @return the required features, or null
     */
    @Nullable
    public final Feature[] getFeatures() {
        return features;
    }

    /**
     * 
     *         Builder for creating a {@link TaskApiCall} instance.
     */
    public static class Builder<A extends Api.AnyClient, ResultT> {
        /**
         * consumer that has been configured with the api method to be executed by the api call
         */
        public ThrowingBiConsumer<A, TaskCompletionSource<ResultT>> executor;

        /**
         * auto resolve flag passed to the built call
         */
        public boolean autoResolve = true;

        /**
         * the feature version passed to the built call
         */
        public int featureVersion = 0;

        /**
         * features that can be passed while building an api call
         */
        public Feature[] features;

        private Builder() {
            // use factory method
        }

        /**
         * Creates a new instance of a {@link TaskApiCall}; fails if no executor has been set.
         *
         * @return the fulfilled {@link TaskApiCall} instance
         */
        @NonNull
        public TaskApiCall<A, ResultT> build() {
            // An executor is the only required setting; building without one throws here rather
            // than failing later when the call runs.
            Preconditions.checkArgument(this.executor != null,
                    "execute parameter required");
            // The builder itself is passed so the dispatcher can reach the executor; features,
            // flag and version are copied now, so later builder changes do not affect this call.
            return new ResultDispatcher(this, this.features, this.autoResolve, this.featureVersion);
        }

        /**
         * Required for all builders. Sets the execution method implementation to complete the api call
         *
         * @param executor execution that will conduct the api call
         * @return the builder
         */
        @NonNull
        public Builder<A, ResultT> setExecutor(
            @NonNull ThrowingBiConsumer<A, TaskCompletionSource<ResultT>> executor) {
            this.executor = executor;
            return this;
        }

        /**
         * Optional. Sets the auto resolve flag of the call.
         *
         * @param autoResolve the auto resolve flag
         * @return the builder
         */
        @NonNull
        public Builder<A, ResultT> setAutoResolve(boolean autoResolve) {
            this.autoResolve = autoResolve;
            return this;
        }

        /**
         * Optional depending on the api call. Sets the required client features that are to be tied to the api call.
         *
         * @param features the required api features for the call
         * @return the builder
         */
        @NonNull
        public Builder<A, ResultT> setFeatures(@NonNull Feature... features) {
            // The varargs array is stored as given, so the caller's array is shared with every
            // call built afterwards.
            this.features = features;
            return this;
        }
    }
}
