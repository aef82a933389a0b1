/*
 * A Runnable bound to a wrapper that reads two long values from wrapper.OooO0O0 when it is
 * created. When run, it either skips straight to the OooO0O0 hook or calls OooO00o. If OooO00o
 * throws, it reports the exception to the wrapper and then calls the hook.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

public abstract class o00OOOOo implements Runnable {
    public final long OooOOO;
    public final o0O000O_2 OooOOOo;
    public final long OooOOO0;
    public final boolean OooOOOO;

    public o00OOOOo(o0O000O_2 wrapper, boolean retryable) {
        this.OooOOOo = wrapper;
        this.OooOOO0 = wrapper.OooO0O0.OooO00o();
        this.OooOOO = wrapper.OooO0O0.OooO0O0();
        this.OooOOOO = retryable;
    }

    public abstract void OooO00o() throws RemoteException;

    public void OooO0O0() {}

    @Override
    public final void run() {
        // When the static OooO check on the wrapper is true, the work is skipped and only the hook
        // runs.
        if (o0O000O_2.OooO(OooOOOo)) {
            this.OooO0O0();
            return;
        }
        try {
            this.OooO00o();
        }
        catch (Exception exception) {
            // The retryable flag is passed on along with false. The hook runs only on this failure
            // path or on the skip path, never after OooO00o succeeds.
            o0O000O_2.OooOooo(OooOOOo, exception, false, this.OooOOOO);
            this.OooO0O0();
        }
    }
}
