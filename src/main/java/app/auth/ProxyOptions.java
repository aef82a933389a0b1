/*
 * Wraps a Bundle as the options for the proxy API. Equality compares the wrapped bundles through
 * ObjectUtils.bundlesEqual, and the hash is taken from the same bundle. Callers get a copy rather
 * than the stored instance.
 */
package app.auth;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.OooO00o_2;

import api.internal.ObjectUtils;

/**
 * Options for the auth/Proxy API.
 */
public final class ProxyOptions implements OooO00o_2.OooO0o_2 {
    /**
     * Options holding an empty bundle.
     */
    @NonNull
    public static final ProxyOptions EMPTY = new ProxyOptions(new Bundle(), null);

    /**
     * Holds the reference passed to the constructor, so later changes made through the caller's
     * Bundle show up here.
     */
    public final Bundle bundle;

    /**
     * The builder argument is ignored; EMPTY passes null for it.
     */
    public ProxyOptions(Bundle bundle, ProxyOptionsBuilder builder) {
        this.bundle = bundle;
    }

    @NonNull
    public final Bundle getBundleCopy() {
        // Bundle's copy constructor gives a new Bundle with the same mappings, so adding or
        // removing keys in the result leaves these options unchanged.
        return new Bundle(this.bundle);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProxyOptions)) {
            return false;
        }
        ProxyOptions options = (ProxyOptions) obj;
        return ObjectUtils.bundlesEqual(bundle, options.bundle);
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hashObjects(this.bundle);
    }
}
