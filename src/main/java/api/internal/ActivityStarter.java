package api.internal;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.internal.zag;

/**
 * Task that starts an activity for a given intent and request code. Does nothing if the intent
 * is absent.
 */
public final class ActivityStarter extends zag {
    public final Intent intent;
    public final Activity activity;
    public final int requestCode;

    public ActivityStarter(Intent intent, Activity activity, int i) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = i;
    }

    @Override
    public final void zaa() {
        // A null intent makes start a no-op.
        Intent intent2 = this.intent;
        if (intent2 != null) {
            // The result comes back to the activity's onActivityResult with this request code.
            this.activity.startActivityForResult(intent2, this.requestCode);
        }
    }
}
