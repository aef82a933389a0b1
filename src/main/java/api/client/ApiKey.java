package api.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;

import api.internal.ObjectUtils;

/**
 * 
 *         Key that distinguishes API instances by their underlying API, options and account name.
 * 
 * @param <O> the options type
 */
public final class ApiKey<O extends Api.ApiOptions> {

    /**
     * The hash code computed once at construction.
     */
    public final int hash;
    /**
     * The API this key targets.
     */
    public final Api api;
    /**
     * The options of the API (if any).
     */
    @Nullable
    public final Api.ApiOptions options;
    /**
     * The account name (if any).
     */
    @Nullable
    public final String accountName;

    public ApiKey(Api api, @Nullable Api.ApiOptions options, @Nullable String accountName) {
        this.api = api;
        this.options = options;
        this.accountName = accountName;
        // Computed once because all three fields are final; equals must stay consistent with this
        // combination of api, options and accountName.
        hash = ObjectUtils.hashObjects(api, options, accountName);
    }

    /**
     * Creates a new {@link ApiKey} instance for the specified API, options and account name.
     *
     * @param api            the API
     * @param options        the options of the API
     * @param accountName    the account name
     * @param <O>            the options type
     * @return key
     */
    @NonNull
    public static <O extends Api.ApiOptions> ApiKey<O> of(@NonNull Api<O> api,@Nullable O options, @Nullable String accountName) {
        return new ApiKey<>(api, options, accountName);
    }
    
    /**
     * 
     *         Returns the name of the underlying API.
     *
     * @return The name
     */
    @NonNull
    public final String getApiName() {
        // Name comes from the Api object itself; keys differing only in options or account share
        // the same name.
        return api.zad();
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (o == null)
            return false;
        if (o == this)
            return true;
        if (!(o instanceof ApiKey<?>))
            return false;

        ApiKey<?> k = (ApiKey<?>) o;
        // All three parts must match, so one API with two accounts gives two distinct keys, and
        // null options equal only null options.
        return ObjectUtils.objectsEqual(api, k.api)
                && ObjectUtils.objectsEqual(options, k.options)
                && ObjectUtils.objectsEqual(accountName, k.accountName);
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}
