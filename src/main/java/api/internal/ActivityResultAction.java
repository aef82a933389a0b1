/*
 * Holds an intent and a lifecycle fragment; when zaa runs it asks that fragment to start the
 * intent for a result with request code 2, and it does nothing when the intent is null.
 */
package api.internal;

import android.content.Intent;

import com.google.android.gms.common.internal.zag;

import api.client.LifecycleFragment;

/**
 * @brief Starts the given intent for a result from the host fragment.
 */
public final class ActivityResultAction extends zag {

    public final Intent intent;
    public final LifecycleFragment host;


    public ActivityResultAction(Intent intent, LifecycleFragment host, int requestCode) {
        super();
        this.intent = intent;
        this.host = host;
    }

    @Override
    public final void zaa() {
        if (intent != null) {
            host.startActivityForResult(intent, 2);
        }
    }
}
