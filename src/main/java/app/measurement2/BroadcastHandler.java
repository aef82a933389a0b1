/*
 * Callback contract for handling one received broadcast Intent together with its Context.
 */
package app.measurement2;

import android.content.Context;
import android.content.Intent;

public interface BroadcastHandler {
    void onReceive(Context ctx, Intent intent);
}
