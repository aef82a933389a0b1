/*
 * Settles an update-info request. A non-zero error code in the reply fails the task with
 * InstallException. Otherwise the task completes with an AppUpdateInfo built from the bundle and
 * the requested package name.
 */
package app.update;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.play.core.install.InstallException;

import app.update2.PrefixedLogger;
import common.tasks.TaskCompletionSource;

public final class RequestInfoCallback extends BaseInstallCallback {
	public final String packageName;
	public final AppUpdateService updateService2;

	public RequestInfoCallback(app.update.AppUpdateService updateService, TaskCompletionSource taskSource, String packageName) {
		super(updateService, new PrefixedLogger("OnRequestInstallCallback"), taskSource);
		// This is the same service instance as the inherited updateService, kept in its own field
		// for building the AppUpdateInfo.
		this.updateService2 = updateService;
		this.packageName = packageName;
	}

	@Override
	public final void onUpdateStatus(Bundle bundle) throws RemoteException {
		super.onUpdateStatus(bundle);
		if (AppUpdateService.getErrorCode(bundle) != 0) {
			taskSource.trySetException(new InstallException(AppUpdateService.getErrorCode(bundle)));
			return;
		}
		taskSource.trySetResult(AppUpdateService.createAppUpdateInfo(updateService2, bundle, packageName));
	}
}
