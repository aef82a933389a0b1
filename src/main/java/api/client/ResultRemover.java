package api.client;

import com.google.android.gms.common.api.OooO_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ResultRemover implements OooO_2.OooO00o_2 {
    public final BasePendingResult result;
    public final PendingResultRegistry owner;

    public ResultRemover(PendingResultRegistry owner, BasePendingResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void OooO00o(Status status) {
        PendingResultRegistry.getPendingResults(owner).remove(this.result);
    }
}
