/*
 * Holds an optional API name as the whole identity of a set of options. Equality and hashing both
 * go through ObjectUtils on that one name, and toBundle exports it under the key "api". Instances
 * come from the constructor or from Builder.build, which copies the builder's current name.
 */
package api.internal;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**********************************************************
 * API 的唯一标识符。
 *********************************************************/

public class ApiKey implements com.google.android.gms.common.api.Api.ApiOptions
{
    /**
     * builder() leaves apiName null, so this key has a null name. It equals any other null-named
     * key and produces an empty Bundle.
     */
    @NonNull
    public static final ApiKey DEFAULT_KEY = builder().build();

    public final @Nullable String apiName;

    /**
     * 构造函数。
     *
     * @param apiName API 名称。
     * @param holder  不使用的参数。
     */

    public ApiKey (String apiName, EmptyHolder holder)
    {
        this.apiName = apiName;
    }

    /**
     * @return 一个新的 {@link Builder}。
     */

    public static @NonNull Builder builder()
    {
        return new Builder (null);
    }

    /**
     * 把 API 名称打包成包，名称为 null 时包为空。
     *
     * @return 包。
     */

    public final @NonNull Bundle toBundle()
    {
        Bundle bundle = new Bundle();
        if (apiName != null)
        {
            bundle.putString ("api", apiName);
        }

        return bundle;
    }

    @Override
    public final boolean equals (@Nullable Object object)
    {
        if (object == this)
        {
            return true;
        }

        if (!(object instanceof ApiKey))
        {
            return false;
        }

        ApiKey apiKey = (ApiKey) object;
        return ObjectUtils.objectsEqual (apiName, apiKey.apiName);
    }

    @Override
    public final int hashCode()
    {
        // hashObjects wraps the single String in a one-element array. A null name therefore hashes
        // to 31 (31*1+0), and a name s hashes to 31+s.hashCode().
        return ObjectUtils.hashObjects (apiName);
    }

    /** Marks the constructor call from builder(); never instantiated. */
    static final class BuilderAccess {}

    public static class Builder
    {
        public @Nullable String apiName;

        /**
         * @return 一个完全加载的 {@link ApiKey}。
         */

        public @NonNull ApiKey build()
        {
            return new ApiKey (apiName, null);
        }

        /**
         * 构造函数。
         *
         * @param access 不使用的参数。
         */

        public Builder (BuilderAccess access)
        {
        }
    }
}
