/*
 * Status listener that removes its pending result from the owner's registry map when the result
 * completes. Removed results are no longer failed by failAll or counted by hasPending.
 */
package api.client;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ResultRemover implements PendingResult.StatusListener {
    public final BasePendingResult result;
    public final PendingResultRegistry owner;

    public ResultRemover(PendingResultRegistry owner, BasePendingResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onComplete(Status status) {
        PendingResultRegistry.getPendingResults(owner).remove(this.result);
    }
}
