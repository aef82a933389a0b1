package api.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import client.ApiClientImpl;

/**********************************************************
 * 客户端工厂(✧∇✧)。
 *********************************************************/

public class ClientFactory
{
    /**
     * @param context 关联的上下文。
     *
     * @return 使用 {@link ApiKey#DEFAULT_KEY} 构建的 ApiClient。
     */

    public static @NonNull ApiClient getDefaultClient (@NonNull Context context)
    {
        // Every call builds a new client; nothing is cached.
        return getClient (context, ApiKey.DEFAULT_KEY);
    }

    /**
     * @param context 关联的上下文。
     * @param holder  使用的 {@link ApiKey}。
     *
     * @return 构建所需的 ApiClient。
     */

    public static @NonNull ApiClient getClient (@NonNull Context context, @NonNull ApiKey holder)
    {
        // A new ApiClientImpl is returned on every call, even for the same key.
        return new ApiClientImpl (context, holder);
    }
}
