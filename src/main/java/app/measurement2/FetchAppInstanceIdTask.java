/*
 * Asks the measurement service for the app instance id, and always hands a result to the callback,
 * even when nothing was fetched. When analytics storage consent is not granted, it clears the
 * cached and stored ids instead of fetching. A non-null id from the service is cached in analytics
 * and saved in preferences before the client's follow-up work is scheduled.
 */
package app.measurement2;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzq;

import api.internal.Preconditions;

public final class FetchAppInstanceIdTask implements Runnable
{
	public final zzq appInfo;
	public final com.google.android.gms.internal.measurement.o00oOoo_2 callback;
	public final MeasurementServiceClient owner;
    
	public FetchAppInstanceIdTask(MeasurementServiceClient client, zzq app, com.google.android.gms.internal.measurement.o00oOoo_2 listener) {
		this.owner = client;
		this.appInfo = app;
		this.callback = listener;
	}

	@Override
	public final void run() {
		MeasurementServiceClient client = this.owner;
		// Stays null when consent is denied, when there is no service, on a remote failure or on a
		// null reply, and the callback then receives null.
		String str = null;
		try
		{
			try
			{
				if(!client.runtime.getPreferences().getConsentSettings().isGranted(zzah.ANALYTICS_STORAGE))
				{
					client.runtime.getLogger().warning().log("Analytics storage consent denied; will not get app instance id");
					client.runtime.getAnalytics().cacheAppInstanceId(null);
					client.runtime.getPreferences().appInstanceId.set(null);
				}
				else
				{
					MeasurementServiceClient serviceClient = this.owner;
					IMeasurementService IMeasurementService = MeasurementServiceClient.getServiceInterface(serviceClient);
					if(IMeasurementService == null)
					{
						serviceClient.runtime.getLogger().error().log("Failed to get app instance id");
					}
					else
					{
						Preconditions.checkNotNull(this.appInfo);//non null (would throw exception if fail)
						str = IMeasurementService.getAppInstanceId(this.appInfo);
						if(str != null)
						{
							serviceClient.runtime.getAnalytics().cacheAppInstanceId(str);
							serviceClient.runtime.getPreferences().appInstanceId.set(str);
						}
						MeasurementServiceClient.scheduleInitStatic(serviceClient);
					}
				}
			}
			catch(RemoteException e)
			{
				this.owner.runtime.getLogger().error().log("Failed to get app instance id", e);
			}
		}
		finally
		{
			// This runs in finally so the callback is answered on every path, including the logged
			// RemoteException.
			this.owner.runtime.getCallbackHelper().deliverString(this.callback, str);
		}
	}
}
