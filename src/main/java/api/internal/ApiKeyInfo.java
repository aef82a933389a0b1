/*
 * Immutable holder for a package name, a nullable attribution tag and a debuggable flag, read back
 * through getters.
 */
package api.internal;

import androidx.annotation.Nullable;

public final class ApiKeyInfo {

    public final String packageName;

    @Nullable
    public final String attributionTag;

    public final boolean debuggable;

    public ApiKeyInfo(String str,
                      @Nullable String str2,
                      boolean z,
                      int i,
                      boolean z2) {
        this.packageName = str;
        this.attributionTag = str2;
        // debuggable is taken from the fifth constructor argument, not from the earlier boolean.
        this.debuggable = z2;
    }

    public final String getPackageName() {
        return packageName;
    }

    @Nullable
    public final String getAttributionTag() {
        return attributionTag;
    }

    public final boolean isDebuggable() {
        return debuggable;
    }
}
