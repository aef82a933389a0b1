/*
 * Result transform that extracts the possibly null signed-in account from a SignInResultImpl.
 */
package app.signin.api;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Result;

import api.internal.PendingResults;

public final class SignInAccountConverter implements PendingResults.ResultTransform {
    @Override
    @Nullable
    public final Object transform(Result result) {
        // The cast throws ClassCastException for any other Result type.
        return ((SignInResultImpl) result).getAccount();
    }

    /**
     * The marker argument is ignored.
     */
    public SignInAccountConverter(SignInConstants marker) {
    }
}
