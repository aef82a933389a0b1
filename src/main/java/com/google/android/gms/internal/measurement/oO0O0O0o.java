package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Map;

public final class oO0O0O0o implements oO00o0 
{
    public SharedPreferences OooO00o;
    @GuardedBy("oO0O0O0o.class") public static final Map OooO0O0;

    /**
     * Returns the cached reader, if there is one.
     *
     * @param context The application Context to use.
     * @param name The name of the SharedPreferences file.
     * @return The cached reader.
     */
    @Nullable
    public static oO0O0O0o OooO0O0(Context context, String name) 
    {
        if (oO00OOOo.OooO00o()) 
        {
            throw null;
        }

        synchronized(oO0O0O0o.class) 
        {
            oO0O0O0o instance = (oO0O0O0o)OooO0O0.get(null);

            if (instance != null) 
            {
                return instance;
            }

            StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
            try 
            {
                throw null;
            }
            finally 
            {
                StrictMode.setThreadPolicy(oldPolicy);
            }
        }
    }

    /**
     * Clears the reader cache; a cached reader makes this throw.
     */
    public static synchronized void OooO0OO() 
    {
        if(oO0O0O0o.OooO0O0.isEmpty() == true) return;
        SharedPreferences prefs = ((oO0O0O0o)oO0O0O0o.OooO0O0.values().iterator().next()).OooO00o;
        throw null;
    }

    @Override
    @Nullable public final Object OooO00o(final String flagId) 
    {
        throw null;
    }

    static 
    {
        OooO0O0 = new ArrayMap();
    }
}
