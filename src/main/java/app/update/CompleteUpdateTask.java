/*
 * Sends a complete-update request over the update service's binder, with a CompleteUpdateCallback
 * that settles taskSource when the service replies.
 */
package app.update;

import android.os.RemoteException;

import app.update2.AppUpdateServiceApi;
import app.update2.TaskRunnable;
import common.tasks.TaskCompletionSource;

public final class CompleteUpdateTask extends TaskRunnable {
	public final AppUpdateService updateService;
	public final TaskCompletionSource taskSource;
	public final String packageName;

	@Override
	public final void doWork() {
		try {
			AppUpdateServiceApi binder = (AppUpdateServiceApi) updateService.binderProvider.getService();
			AppUpdateService service = updateService;
			// The request uses the service's own package name from getPackageName. The packageName
			// field appears only in the failure log.
			binder.requestUpdate(AppUpdateService.getPackageName(service), AppUpdateService.createEmptyBundle(),
					new CompleteUpdateCallback(service, taskSource));
		} catch (RemoteException e) {
			AppUpdateService.getLogger().errorWithCause(e, "completeUpdate(%s)", packageName);
			// A RemoteException still settles the task: it fails with the exception wrapped in a
			// RuntimeException.
			taskSource.trySetException(new RuntimeException(e));
		}
	}

	public CompleteUpdateTask(AppUpdateService appUpdateService, TaskCompletionSource listener, TaskCompletionSource taskSource, String packageName) {
		super(listener);
		this.updateService = appUpdateService;
		this.taskSource = taskSource;
		this.packageName = packageName;
	}
}
