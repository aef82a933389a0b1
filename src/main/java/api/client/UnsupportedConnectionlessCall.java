/*
 * Exception subclass that carries a fixed message for connectionless clients while still
 * forwarding work to a wrapped OooO0OO object. doWrite returns whatever manager.OooO0o0 returns
 * for the call, and getLooper returns manager.OooOO0O().
 */
package api.client;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.OooO0OO;
import com.google.android.gms.common.api.OooOOO0_2;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class UnsupportedConnectionlessCall extends ConnectionlessUnsupportedException {

    @NotOnlyInitialized
    public final OooO0OO manager;

    public UnsupportedConnectionlessCall(OooO0OO api) {
        super(
                "Method is not supported by connectionless client. APIs supporting connectionless"
                        + " client must not call this method.");
        // The wrapped object is assigned only after the superclass constructor has run.
        manager = api;
    }

    @Override
    public final <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, T extends com.google.android.gms.common.api.internal.OooO00o_2<? extends OooOOO0_2, A>> T doWrite(@NonNull T call) {
        return manager.OooO0o0(call);
    }

    @Override
    public final Looper getLooper() {
        return manager.OooOO0O();
    }
}
