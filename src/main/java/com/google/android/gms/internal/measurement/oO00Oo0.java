/*
 * Change observer that forwards each notification to OooO0o on the oOOoOOO0 it was built with. The
 * handler argument is ignored, and super receives null.
 */
package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;
import android.os.Handler;

public final class oO00Oo0 extends ContentObserver {
    public final oOOoOOO0 OooO00o;

    public oO00Oo0(oOOoOOO0 configUpdater, Handler handler) {
        super(null);
        this.OooO00o = configUpdater;
    }

    @Override
    public final void onChange(boolean selfChange) {
        this.OooO00o.OooO0o();
    }
}
