package api.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

/**
 * Utility methods for creating {@link ApiException}s from {@link Status} objects.
 */
public class StatusExceptions {
    /**
     * Converts a {@link Status} to a {@link ResolvableApiException} when {@code status.hasResolution()}
     * is true, otherwise to a plain {@link ApiException}.
     */
    @NonNull
    public static ApiException fromStatus(@NonNull Status status) {
        // Resolvable status values become ResolvableApiException so callers can start their
        // resolution; all others become a plain ApiException.
        return status.hasResolution()
                ? new ResolvableApiException(status)
                : new ApiException(status);
    }
}
