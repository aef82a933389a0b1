/*
 * Brings a LifecycleCallback up to the state counter held by a zzd owner, invoking its callbacks
 * in a fixed order. A counter above 0 first calls OooO0o with the owner's saved bundle entry under
 * key, or with null. Each step from 2 to 5 then adds one more callback: OooOO0, OooO0oo, OooOO0O,
 * OooO0oO.
 */
package api.client;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzd;

public final class LifecycleStateTaskD implements Runnable {
    public final zzd owner;
    public final LifecycleCallback callback;
    public final String key;

    public LifecycleStateTaskD(zzd owner, LifecycleCallback callback, String key) {
        this.owner = owner;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void run() {
        if (zzd.zza(owner) > 0) {
            callback.OooO0o(zzd.zzb(owner) != null ? zzd.zzb(owner).getBundle(key) : null);
        }
        if (zzd.zza(owner) >= 2) {
            callback.OooOO0();
        }
        if (zzd.zza(owner) >= 3) {
            callback.OooO0oo();
        }
        if (zzd.zza(owner) >= 4) {
            callback.OooOO0O();
        }
        if (zzd.zza(owner) >= 5) {
            callback.OooO0oO();
        }
    }
}
