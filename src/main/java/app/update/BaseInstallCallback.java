/*
 * Base binder callback for update-service calls. Each callback method removes its task completion
 * source from the service's binder provider and then logs. Subclasses override one method to
 * settle the task.
 */
package app.update;

import android.os.Bundle;
import android.os.RemoteException;

import app.update2.AppUpdateCallbackStub;
import app.update2.PrefixedLogger;
import common.tasks.TaskCompletionSource;

public class BaseInstallCallback extends AppUpdateCallbackStub {
	public final AppUpdateService updateService;
	public final PrefixedLogger logger;
	public final TaskCompletionSource taskSource;

	public BaseInstallCallback(AppUpdateService updateService, PrefixedLogger logger, TaskCompletionSource taskSource) {
		this.updateService = updateService;
		this.logger = logger;
		this.taskSource = taskSource;
	}

	@Override
	public void onUpdateInfo(Bundle bundle) throws RemoteException {
		// Subclasses call super first, so this removal happens before they complete or fail the
		// task.
		updateService.binderProvider.removeCompletion(taskSource);
		logger.info("onCompleteUpdate");
	}

	@Override
	public void onUpdateStatus(Bundle bundle) throws RemoteException {
		updateService.binderProvider.removeCompletion(taskSource);
		logger.info("onRequestInfo");
	}
}
