/*
 * Defines a response record with a nullable code, message, error, location and item list, plus
 * start and end times. It is built through a Builder whose concrete class,
 * ResponseInfoImpl.BuilderImpl, is returned by newBuilder.
 */
package app.network.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public abstract class ResponseInfo {
    @Nullable
    public abstract Integer getCode();

    @Nullable
    public abstract String getMessage();

    @Nullable
    public abstract ErrorInfo getError();

    @Nullable
    public abstract LocationInfo getLocation();

    @Nullable
    public abstract List<ResponseItem> getItems();

    /**
     * Start and end are primitive longs, so unlike the other fields they have no null state.
     */
    public abstract long getStart();

    public abstract long getEnd();

    @NonNull
    public static Builder newBuilder() {
        return new ResponseInfoImpl.BuilderImpl();
    }

    public abstract static class Builder {

        @NonNull
        public abstract Builder setCode(@Nullable Integer value);

        @NonNull
        public abstract Builder setMessage(@Nullable String value);

        @NonNull
        public abstract Builder setError(@Nullable ErrorInfo value);

        @NonNull
        public abstract Builder setLocation(@Nullable LocationInfo value);

        @NonNull
        public abstract Builder setItems(@Nullable List<ResponseItem> value);

        @NonNull
        public abstract Builder setStart(long value);

        @NonNull
        public abstract Builder setEnd(long value);

        @NonNull
        public abstract ResponseInfo build();

        @NonNull
        public Builder withCode(int code) {
            return setCode(code);
        }

        @NonNull
        public Builder withMessage(@NonNull String message) {
            return setMessage(message);
        }
    }
}
