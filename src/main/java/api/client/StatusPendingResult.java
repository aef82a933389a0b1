package api.client;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * 
 *         <p>
 *         {@link BasePendingResult} whose failed result is the given {@link Status} itself.
 *         </p>
 */
public class StatusPendingResult extends BasePendingResult {

    public StatusPendingResult(@NonNull GoogleApiClient client) {
        super(client);
    }

    @Override
    @NonNull
    public final Result createFailedResult(@NonNull Status status) {
        // Returning the status as the result means a failed call yields a Result whose getStatus()
        // carries the failure code, with no separate wrapper object.
        return status;
    }
}
