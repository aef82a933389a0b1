/*
 * Registers a broadcast receiver for the given filter and returns the sticky intent or null that
 * registerReceiver reports. On Tiramisu and later it uses the overload that takes a flags
 * argument; on earlier releases it uses the plain two-argument overload.
 */
package com.google.android.gms.internal.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import allowlist.TiramisuChecks;

public final class zao extends ContextCompat {
    @ResultIgnorabilityUnspecified
    @Deprecated
    @Nullable
    public static Intent zaa(Context context, @Nullable BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        int flags;
        // The exported flag is only defined from this release on, so older platforms must take the
        // two-argument call below.
        if (TiramisuChecks.isAtLeastTiramisu()) {
            // 2 is Context.RECEIVER_EXPORTED
            if (true != TiramisuChecks.isAtLeastTiramisu()) {
                flags = 0;
            } else {
                flags = 2;
            }
            return context.registerReceiver(broadcastReceiver, intentFilter, flags);
        }
        return context.registerReceiver(broadcastReceiver, intentFilter);
    }
}
