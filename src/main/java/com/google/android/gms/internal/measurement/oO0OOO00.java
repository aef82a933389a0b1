package com.google.android.gms.internal.measurement;

import android.os.Binder;

public final class oO0OOO00 
{

    // retries with the caller's binder identity cleared when the first call is refused
    public static Object OooO00o(final oO00o00O getter) 
    {
        try 
        {
            return getter.zza();
        }
        catch (final SecurityException e) 
        {
            long identity = Binder.clearCallingIdentity();
            try 
            {
                return getter.zza();
            }
            finally 
            {
                Binder.restoreCallingIdentity(identity);
            }
        }
    }
}
