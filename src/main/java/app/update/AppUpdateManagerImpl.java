/*
 * Implements the update manager. Info and completion requests go to AppUpdateService under this
 * app's package name, and listener calls go to InstallStateListenerRegistry. A flow starts in
 * startUpdateFlowForResult, which builds default options and an ActivityIntentStarter. It then
 * calls startUpdate, which checks the info and launches its pending intent.
 */
package app.update;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.common.IntentSenderForResultStarter;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import common.tasks.Task;

public final class AppUpdateManagerImpl implements AppUpdateManager {
	public final AppUpdateService updateService;
	public final InstallStateListenerRegistry listenerRegistry;
	public final Context context;
	public final Handler mainHandler = new Handler(Looper.getMainLooper());

	public AppUpdateManagerImpl(AppUpdateService updateService, InstallStateListenerRegistry listenerRegistry, Context context) {
		this.updateService = updateService;
		this.listenerRegistry = listenerRegistry;
		this.context = context;
	}

	@Override
	public final Task<Void> completeUpdate() {
		return updateService.requestCompleteUpdate(context.getPackageName());
	}

	@Override
	public final Task<AppUpdateInfo> getAppUpdateInfo() {
		return updateService.requestAppUpdateInfo(context.getPackageName());
	}

	@Override
	public final synchronized void registerListener(InstallStateUpdatedListener listener) {
		listenerRegistry.registerListener(listener);
	}

	public final boolean startUpdate(AppUpdateInfo appUpdateInfo, IntentSenderForResultStarter intentStarter,
			AppUpdateOptions options, int requestCode)
			throws IntentSender.SendIntentException {
		// Returns false with no side effects in three cases: any argument is null, the info does
		// not allow the requested update type, or a flow was already started from this same info
		// object.
		if (appUpdateInfo == null || intentStarter == null || options == null || !appUpdateInfo.isUpdateTypeAllowed(options)
				|| appUpdateInfo.isUpdateFlowStarted()) {
			return false;
		}
		// The info is marked before launching, so a second call with the same info returns false.
		// The mark is made even if the launch below throws SendIntentException.
		appUpdateInfo.markUpdateFlowStarted();
		intentStarter.startIntentSenderForResult(appUpdateInfo.getPendingIntent(options).getIntentSender(), requestCode, null, 0, 0, 0, null);
		return true;
	}

	@Override
	public final boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int updateType, Activity activity,
			int requestCode)
			throws IntentSender.SendIntentException {
		AppUpdateOptions options = AppUpdateOptions.defaultOptions(updateType);
		if (activity == null) {
			return false;
		}
		return startUpdate(appUpdateInfo, new ActivityIntentStarter(this, activity), options, requestCode);
	}

	@Override
	public final synchronized void unregisterListener(InstallStateUpdatedListener listener) {
		listenerRegistry.unregisterListener(listener);
	}
}
