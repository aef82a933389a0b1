/*
 * Forwards each received event to the delegate logger as an "_err" event with origin "auto",
 * picking the call by whether an id is given.
 */
package app.measurement2;

import android.os.Bundle;
import android.text.TextUtils;

public final class ErrorEventListener implements EventCallback {
    public final MeasurementEventLogger delegate;

    public ErrorEventListener(MeasurementEventLogger delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onEventReceived(String id, String detail, Bundle bundle) {
        // TextUtils.isEmpty treats null as empty, so a null or "" id takes the logEvent path with
        // no id.
        if (!TextUtils.isEmpty(id)) {
            this.delegate.logEventFor("auto", "_err", bundle, id);
        } else {
            this.delegate.logEvent("auto", "_err", bundle);
        }
    }
}
