/*
 * Returns the app instance id from the service's stored app metadata, but only when both of two
 * sources grant analytics-storage consent: the service's stored consent settings for the app, and
 * the status string carried in appPackage. If either one denies consent, the task logs at debug
 * level and returns null.
 */
package app.measurement2;

import api.internal.Preconditions;

import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzq;

import java.util.concurrent.Callable;

public final class AppInstanceIdTask3
    implements Callable
{
    public final MeasurementService2 service;
    public final zzq appPackage;

    public AppInstanceIdTask3(MeasurementService2 service, zzq appPackage)
    {
        this.service = service;
        this.appPackage = appPackage;
    }

    @Override
    public final Object call() throws Exception
    {
        String appInstanceId;
        // Preconditions.checkNotNull makes the task fail if appPackage.OooOOO0 is null, before any
        // consent is checked.
        ConsentSettings consentSettings = service.getConsentSettings(Preconditions.checkNotNull(appPackage.OooOOO0));
        zzah analyticsStorage = zzah.ANALYTICS_STORAGE;
        if(consentSettings.isConsentGranted(analyticsStorage) && ConsentSettings.fromStatusString(appPackage.Oooo00o).isConsentGranted(analyticsStorage))
        {
            appInstanceId = service.getAppMetadata(appPackage).getAppInstanceId();
        } else
        {
            service.getLogger().getDebugLogger().log("Analytics storage consent denied. Returning null app instance id");
            appInstanceId = null;
        }
        return appInstanceId;
    }
}
