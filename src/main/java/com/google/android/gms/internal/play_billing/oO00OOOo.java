/*
 * Binder base class whose IInterface view is the binder object itself.
 */
package com.google.android.gms.internal.play_billing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class oO00OOOo extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
