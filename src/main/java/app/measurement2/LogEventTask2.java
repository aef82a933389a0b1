/*
 * Builds an "auto" event from a name and bundle with the app settings and the elapsed-realtime
 * clock, then logs it through the listener's service under that name.
 */
package app.measurement2;

import android.os.Bundle;

import api.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzaw;

public final class LogEventTask2 implements Runnable {
    public final String eventName;

    public final String origin;
    public final Bundle params;
    public final AppEventListener service;

    public LogEventTask2(AppEventListener listener, String str, String str2, Bundle bundle) {
        this.service = listener;
        this.eventName = str;
        // The origin argument is ignored; every task uses "_err".
        this.origin = "_err";
        this.params = bundle;
    }

    @Override
    public final void run() {
        zzaw event = this.service.service.getAppSettings().buildEvent(this.eventName, this.origin, this.params, "auto", this.service.service.getClock().elapsedRealtime(), false, true);
        this.service.service.logEvent(Preconditions.checkNotNull(event), this.eventName);
    }
}
