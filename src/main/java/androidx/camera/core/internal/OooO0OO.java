package androidx.camera.core.internal;

import androidx.annotation.Nullable;

public final class OooO0OO<T> {

    /**
     * Reads a string option of the given {@link TargetConfig}.
     *
     * @param targetConfig The {@link TargetConfig} to inspect.
     * @param valueIfMissing The value to return if the option is missing.
     * @return the option value or <code>valueIfMissing</code> if it is missing.
     */
    @Nullable
    public static String OooO00o(
            TargetConfig targetConfig,
            @Nullable String valueIfMissing) {
        // targetConfig is dereferenced, so it must be non-null. The result is null only if that is
        // passed as valueIfMissing.
        return targetConfig.retrieveOption(
                TargetConfig.OPTION_TARGET_NAME,
                valueIfMissing);
    }
}
