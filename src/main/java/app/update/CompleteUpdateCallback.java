/*
 * Settles a complete-update request. A zero error code in the reply bundle completes the task with
 * a null result. Any other code fails it with an InstallException carrying that code.
 */
package app.update;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.play.core.install.InstallException;

import app.update2.PrefixedLogger;
import common.tasks.TaskCompletionSource;

public final class CompleteUpdateCallback extends BaseInstallCallback {
	public CompleteUpdateCallback(AppUpdateService updateService, TaskCompletionSource taskSource) {
		super(updateService, new PrefixedLogger("OnCompleteUpdateCallback"), taskSource);
	}

	@Override
	public final void onUpdateInfo(Bundle bundle) throws RemoteException {
		super.onUpdateInfo(bundle);
		if (AppUpdateService.getErrorCode(bundle) != 0) {
			taskSource.trySetException(new InstallException(AppUpdateService.getErrorCode(bundle)));
			return;
		}
		taskSource.trySetResult(null);
	}
}
