package api.internal;

import com.google.android.gms.common.api.Result;

/**
 * Result transform that always yields null.
 */
public final class NullResultCallback implements PendingResults.ResultTransform {

    @Override
    public final Object transform(Result result) {
        // The Result is ignored.
        return null;
    }
}
