/*
 * Converts an IBinder into an oO00OO0O, using the in-process object when there is one and
 * otherwise a proxy that sends parcels.
 */
package com.google.android.gms.internal.play_billing;

import android.os.IBinder;
import android.os.IInterface;

public abstract class oO00O0oO extends oO00OOOo implements oO00OO0O {
    public static oO00OO0O OooO0oO(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.android.vending.billing.IInAppBillingService");
        // A local object that already implements oO00OO0O is used directly and needs no parcel
        // handling; any other binder, including a remote one, is wrapped in the oOo00OO0 proxy.
        return queryLocalInterface instanceof oO00OO0O ? (oO00OO0O) queryLocalInterface : new oOo00OO0(iBinder);
    }
}
