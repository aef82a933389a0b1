/*
 * Declares the update operations callers use: fetch AppUpdateInfo, launch an update flow from an
 * Activity, complete an update, and add or remove install-state listeners.
 * AppUpdateComponentImpl.get returns an implementation of it.
 */
package app.update;

import android.app.Activity;
import android.content.IntentSender;

import androidx.annotation.NonNull;

import com.google.android.play.core.install.InstallStateUpdatedListener;

import common.tasks.Task;

public interface AppUpdateManager {
    @NonNull
    Task<Void> completeUpdate();

    @NonNull
    Task<AppUpdateInfo> getAppUpdateInfo();

    void registerListener(@NonNull InstallStateUpdatedListener listener);

    @Deprecated
    boolean startUpdateFlowForResult(@NonNull AppUpdateInfo appUpdateInfo, int updateType, @NonNull Activity activity, int requestCode) throws IntentSender.SendIntentException;

    void unregisterListener(@NonNull InstallStateUpdatedListener listener);
}
