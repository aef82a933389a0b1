/*
 * Adapts an Activity to the IntentSenderForResultStarter interface, so the update manager can
 * launch an update flow whose result comes back to that activity.
 */
package app.update;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.play.core.common.IntentSenderForResultStarter;

public final class ActivityIntentStarter implements IntentSenderForResultStarter {
	public final Activity activity;

	@Override
	public final void startIntentSenderForResult(IntentSender intentSender, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags,
			Bundle options)
			throws IntentSender.SendIntentException {
		// Every argument is passed on unchanged, so the activity's onActivityResult receives the
		// outcome under the given request code.
		activity.startIntentSenderForResult(intentSender, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
	}

	public ActivityIntentStarter(AppUpdateManagerImpl appUpdateManager, Activity activity) {
		this.activity = activity;
	}
}
