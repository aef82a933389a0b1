/*
 * Holds a pending result. When the garbage collector finalizes this holder, it passes the result
 * through two static BasePendingResult methods before normal finalization.
 */
package api.client;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultReleaser {
    public final BasePendingResult pendingResult;

    public PendingResultReleaser(BasePendingResult pendingResult, Placeholder placeholder) {
        super();
        this.pendingResult = pendingResult;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.OooOO0O(BasePendingResult.OooO(pendingResult));
        super.finalize();
    }
}
