package api.client;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import api.internal.StatusExceptions;

/**
 * Converts a {@link Status} into an {@link Exception}.
 */
public class StatusExceptionConverter implements StatusExceptionMapper, com.google.android.gms.common.api.internal.StatusExceptionMapper {
    /**
     * Creates an {@link Exception} for the given {@link Status}.
     *
     * @param status The status to convert.
     * @return An exception for the API call.
     */
    @NonNull
    @Override
    public final Exception toException(@NonNull Status status) {
        return StatusExceptions.fromStatus(status);
    }

    @NonNull
    @Override
    public final Exception getException(@NonNull Status status) {
        return toException(status);
    }
}
