/*
 * Posted by startResolution to act on one pending failure on the main thread. It does nothing
 * unless the callback is started. It then tries these steps in order: first, launch the result's
 * resolution through GoogleApiActivity with request 1. Second, show an error dialog with request 2
 * when an error resolution intent exists. Third, show an updating dialog for code 18. Otherwise,
 * report the failure straight to the callback.
 */
package api.client;

import android.app.Dialog;

import androidx.annotation.MainThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;

import api.internal.Preconditions;

public final class ErrorResolutionTask implements Runnable {
    public final ErrorResolutionCallback callback;
    public final ConnectionFailure result;
    public ErrorResolutionTask(ErrorResolutionCallback callback, ConnectionFailure result) {
        this.callback = callback;
        this.result = result;
    }

    @MainThread
    @Override
    public final void run() {
        // A callback that is not started keeps the failure pending; nothing reports it here.
        if (!callback.started) {
            return;
        }
        ConnectionResult result = this.result.getConnectionResult();
        if (result.OooOOo0()) {
            callback.OooOOO0.startActivityForResult(GoogleApiActivity.zaa(callback.OooO0O0(), Preconditions.checkNotNull(result.OooOOO()), this.result.getErrorCode(), false), 1);
            return;
        }

        if (callback.availability.getErrorResolutionIntent(callback.OooO0O0(), result.OooO0o(), null) != null) {
            callback.availability.showErrorDialogWithCallback(callback.OooO0O0(), callback.OooOOO0, result.OooO0o(), 2, callback);
            return;
        }
        if (result.OooO0o() == 18) {
            Dialog dialog = callback.availability.createUpdatingDialog(callback.OooO0O0(), callback);
            callback.availability.listenForPlayServicesInstall(callback.OooO0O0().getApplicationContext(), new DialogDismisser(this, dialog));
        } else {
            ErrorResolutionCallback.handleResult(callback, result, this.result.getErrorCode());
        }
    }
}
