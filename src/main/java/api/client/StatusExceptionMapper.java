package api.client;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

/**
 * Maps a non-null Status to a non-null Exception that represents it.
 */
public interface StatusExceptionMapper {
    @NonNull
    Exception toException(@NonNull Status status);
}
