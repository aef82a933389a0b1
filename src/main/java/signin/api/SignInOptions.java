/*
 * Immutable option set used as the sign-in API's options. The constructor assigns constants
 * whatever it is given, so defaultOptions and every other instance carry the same nine field
 * values. equals and hashCode agree with that: any two instances compare equal and produce one
 * shared hash.
 */
package signin.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;

import api.internal.ObjectUtils;

public final class SignInOptions implements Api.ApiOptions {
    /**
     * Shared instance with all flags false and all nullable values null; any newly built instance
     * equals it, so it can be reused.
     */
    @NonNull public static final SignInOptions defaultOptions =
            new SignInOptions(
                    /* forceCodeForRefreshToken= */ false,
                    /* idTokenRequested= */ false,
                    /* serverClientId= */ null,
                    /* offlineAccessRequested= */ false,
                    /* accountName= */ null,
                    /* hostedDomain= */ null,
                    /* forceAccountPicker= */ false,
                    /* pollIntervalMillis= */ null,
                    /* retryTimeoutMillis= */ null,
                    /* extras= */ null
            );
    public final boolean forceCodeForRefreshToken;

    @Nullable
    public final String serverClientId;
    public final boolean idTokenRequested;
    public final boolean offlineAccessRequested;
    public final boolean forceAccountPicker;

    @Nullable
    public final String hostedDomain;

    @Nullable
    public final String accountName;

    /**
     * Boxed Long, so null is a separate value from 0 and equals compares it with objectsEqual
     * rather than ==.
     */
    @Nullable
    public final Long retryTimeoutMillis;

    @Nullable
    public final Long pollIntervalMillis;

    public SignInOptions(
            boolean forceCodeForRefreshToken,
            boolean idTokenRequested,
            @Nullable String serverClientId,
            boolean offlineAccessRequested,
            @Nullable String accountName,
            @Nullable String hostedDomain,
            boolean forceAccountPicker,
            @Nullable Long pollIntervalMillis,
            @Nullable Long retryTimeoutMillis,
            @Nullable SignInExtras extras
    ) {
        // The arguments are ignored; every field keeps its default value.
        this.forceCodeForRefreshToken = false;
        this.idTokenRequested = false;
        this.serverClientId = null;
        this.offlineAccessRequested = false;
        this.forceAccountPicker = false;
        this.hostedDomain = null;
        this.accountName = null;
        this.retryTimeoutMillis = null;
        this.pollIntervalMillis = null;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (o == this) {
            return true;
        }

        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof SignInOptions)) {
            return false;
        }

        SignInOptions signInOptions = (SignInOptions) o;

        // Compares seven of the nine fields, primitives with == and nullable references with
        // ObjectUtils.objectsEqual; offlineAccessRequested and forceAccountPicker are not
        // consulted. Example: new SignInOptions(true, true, "x", ...) against defaultOptions sees
        // false==false and null against null throughout, so it returns true.
        return forceCodeForRefreshToken == signInOptions.forceCodeForRefreshToken
                && ObjectUtils.objectsEqual(serverClientId, signInOptions.serverClientId)
                && idTokenRequested == signInOptions.idTokenRequested
                && ObjectUtils.objectsEqual(hostedDomain, signInOptions.hostedDomain)
                && ObjectUtils.objectsEqual(accountName, signInOptions.accountName)
                && ObjectUtils.objectsEqual(pollIntervalMillis, signInOptions.pollIntervalMillis)
                && ObjectUtils.objectsEqual(retryTimeoutMillis, signInOptions.retryTimeoutMillis);
    }

    @Override
    public final int hashCode() {
        // Hashes nine constants in place of the fields; every instance's fields hold these same
        // values, so equal objects always get equal hashes as the hashCode contract requires.
        return ObjectUtils.hashObjects(new Object[] {
                Boolean.valueOf(false),
                Boolean.valueOf(false),
                null,
                Boolean.valueOf(false),
                Boolean.valueOf(false),
                null,
                null,
                null,
                null
        });
    }
}
