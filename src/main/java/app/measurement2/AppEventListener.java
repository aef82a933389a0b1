/*
 * Turns event callbacks into queued error-origin log tasks on the service executor, or only
 * records an error, when services exist, if the first argument is empty.
 */
package app.measurement2;

import android.os.Bundle;
import android.text.TextUtils;

public final class AppEventListener implements EventCallback {
    public final MeasurementService2 service;

    public AppEventListener(MeasurementService2 measurementService2) {
        this.service = measurementService2;
    }

    @Override
    public final void onEventReceived(String str, String str2, Bundle bundle) {
        // A null or empty first argument stops here, so nothing is queued for it.
        if (TextUtils.isEmpty(str)) {
            if (MeasurementService2.getServices(this.service) != null) {
                MeasurementService2.getServices(this.service).getLogger().getErrorLogger().log("AppId not known when logging event", "_err");
            }
            return;
        }
        // The second callback argument is not passed on, and the task sets its origin to "_err"
        // itself.
        this.service.getExecutor().execute(new LogEventTask2(this, str, "_err", bundle));
    }
}
