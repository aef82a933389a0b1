/*
 * A request that expects only an acknowledgement: a response with ack set to true completes its
 * Task with null, and any other response fails it with code 4.
 */
package app.messenger;

import android.os.Bundle;

import com.google.android.gms.cloudmessaging.zzq;

public final class OneWayRequest
extends IpcRequest<Void> {
    public OneWayRequest(int id, int kind, Bundle bundle) {
        super(id, 2, bundle);
    }

    @Override
    public final void handleResponse(Bundle bundle) {
        if (bundle.getBoolean("ack", false)) {
            this.complete(null);
            return;
        }
        this.fail(new zzq(4, "Invalid response to one way request", null));
    }

    @Override
    public final boolean isOneWay() {
        return true;
    }
}
