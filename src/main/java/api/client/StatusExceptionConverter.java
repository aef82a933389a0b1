package api.client;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import api.internal.StatusExceptions;

/**
 * Converts a {@link Status} into an {@link Exception}.
 */
public class StatusExceptionConverter implements StatusExceptionMapper {
    /**
     * Creates an {@link Exception} for the given {@link Status}.
     *
     * @param status The status to convert.
     * @return An exception for the API call.
     */
    @NonNull
    @Override
    public final Exception OooO00o(@NonNull Status status) {
        return StatusExceptions.fromStatus(status);
    }
}
