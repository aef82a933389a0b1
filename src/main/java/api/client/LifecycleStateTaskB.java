/*
 * Brings a LifecycleCallback up to the state counter held by a zzb owner, invoking its callbacks
 * in a fixed order. A counter above 0 first calls OooO0o with the owner's saved bundle entry under
 * key, or with null. Each step from 2 to 5 then adds one more callback: OooOO0, OooO0oo, OooOO0O,
 * OooO0oO.
 */
package api.client;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzb;

public final class LifecycleStateTaskB implements Runnable {
    public final zzb owner;
    public final LifecycleCallback callback;
    public final String key;

    public LifecycleStateTaskB(zzb owner, LifecycleCallback callback, String key) {
        this.owner = owner;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void run() {
        if (zzb.zza(owner) > 0) {
            callback.OooO0o(zzb.zzb(owner) != null ? zzb.zzb(owner).getBundle(key) : null);
        }
        if (zzb.zza(owner) >= 2) {
            callback.OooOO0();
        }
        if (zzb.zza(owner) >= 3) {
            callback.OooO0oo();
        }
        if (zzb.zza(owner) >= 4) {
            callback.OooOO0O();
        }
        if (zzb.zza(owner) >= 5) {
            callback.OooO0oO();
        }
    }
}
