/*
 * Turns the status of a GmsClient connection step into either a handled success or a
 * ConnectionResult passed to subclasses. With status 0, setResult lets the subclass try to finish,
 * and reports failure code 8 if it declines. Any other code moves the client to state 1 and
 * reports a failure carrying the pending intent found in extras.
 */
package api.internal;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.annotation.BinderThread;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

/**
 * @brief Handles the status of a connection attempt of {@link GmsClient}.
 */
public abstract class ResultCallback extends BaseResultHolder {

    public final int statusCode;
    @Nullable
    public final Bundle extras;

    public final GmsClient client;

    @BinderThread
    public ResultCallback(GmsClient client, int statusCode, Bundle extras) {
        super(client, Boolean.TRUE);
        this.client = client;
        this.statusCode = statusCode;
        this.extras = extras;
    }

    public abstract boolean tryHandleResolution();

    public abstract void onFailure(ConnectionResult connectionResult);

    @Override
    public final void setResult(Object result) {
        if (statusCode == 0) {
            if (!tryHandleResolution()) {
                GmsClient.setStateOnly(client, 1, null);
                onFailure(new ConnectionResult(8, null));
            }
            return;
        }

        // State 1 is set before onFailure runs, so the subclass sees the client already in that
        // state.
        GmsClient.setStateOnly(client, 1, null);

        PendingIntent pendingIntent = null;
        if (extras != null) {
            // Extras without a pendingIntent entry give a null intent; for example, status 4 with
            // empty extras yields ConnectionResult(4, null).
            pendingIntent = extras.getParcelable("pendingIntent");
        }
        onFailure(new ConnectionResult(statusCode, pendingIntent));
    }

    @Override
    public final void onCancelled() {
    }
}
