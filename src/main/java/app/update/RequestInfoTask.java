/*
 * Sends an update-info request over the service's binder. It passes a bundle built for the
 * requested package name and a RequestInfoCallback that settles taskSource with the reply.
 */
package app.update;

import android.os.RemoteException;

import app.update2.AppUpdateServiceApi;
import app.update2.TaskRunnable;
import common.tasks.TaskCompletionSource;

public final class RequestInfoTask extends TaskRunnable {
	public final AppUpdateService updateService;
	public final String packageName;
	public final TaskCompletionSource taskSource;

	@Override
	public final void doWork() {
		// The caller's package name comes from the service. The packageName field sets what the
		// request bundle and the callback describe.
		try {
			((AppUpdateServiceApi) updateService.binderProvider.getService())
					.requestInfo(AppUpdateService.getPackageName(updateService), AppUpdateService.createRequestBundle(updateService, packageName), new RequestInfoCallback(updateService, taskSource, packageName));
		} catch (RemoteException e) {
			AppUpdateService.getLogger().errorWithCause(e, "requestUpdateInfo(%s)", packageName);
			// Binder failures settle the task with the RemoteException wrapped in a
			// RuntimeException.
			taskSource.trySetException(new RuntimeException(e));
		}
	}

	/**
	 * The argument order differs from CompleteUpdateTask: here the package name comes before the
	 * task source.
	 */
	public RequestInfoTask(AppUpdateService appUpdateService, TaskCompletionSource taskCompletionSource, String packageName, TaskCompletionSource taskSource) {
		super(taskCompletionSource);
		this.updateService = appUpdateService;
		this.packageName = packageName;
		this.taskSource = taskSource;
	}
}
