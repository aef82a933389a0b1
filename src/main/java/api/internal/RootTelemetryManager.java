package api.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

/**********************************************************
 * 管理根级 Telemetry 的一些信息。
 *********************************************************/

public final class RootTelemetryManager
{
    // 默认的配置。
    public static final RootTelemetryConfiguration DEFAULT_CONFIG =
        new RootTelemetryConfiguration (0, false, false, 0, 0);

    // 实例对象。
    public static @Nullable RootTelemetryManager instance;

    // 配置对象。
    public @Nullable RootTelemetryConfiguration configuration;

    /**
     * 获得 RootTelemetryManager 的实例对象。
     *
     * @return RootTelemetryManager 的实例对象。
     */

    public static synchronized @NonNull RootTelemetryManager getInstance()
    {
        // The method is synchronized, so concurrent first calls still create only one instance.
        if (instance == null)
        {
            instance = new RootTelemetryManager();
        }
        return instance;
    }

    /**
     * 获得当前的配置。
     *
     * @return 当前的配置，可能为 null。
     */

    public @Nullable RootTelemetryConfiguration getConfiguration()
    {
        return configuration;
    }

    /**
     * 如果更改配置，将更新配置。 否则，只需忽略设置。
     * a) 如果 RootTelemetryConfiguration 是 null，则配置为 {@link #DEFAULT_CONFIG}。
     * b) 如果新的 RootTelemetryConfiguration 的版本低于我们拥有的版本，我们就什么都不做。
     * c) 如果新的 RootTelemetryConfiguration 的版本与当前版本相等，则什么也不执行。
     * d) 如果 configuration 是比较高的版本，则使用新配置。
     *
     * @param telemetryConfiguration 设置的配置。
     */

    @VisibleForTesting
    public final synchronized void setConfiguration (@Nullable RootTelemetryConfiguration telemetryConfiguration)
    {
        // a)
        if (telemetryConfiguration == null)
        {
            // 配置为默认值
            configuration = DEFAULT_CONFIG;
            // A null argument always resets to the default, even over a newer stored
            // configuration.
            return;
        }

        // Read once into a local, so the null check and version compare both see the same value.
        RootTelemetryConfiguration currentConfig = configuration;
        // b) 如果版本比较低，则不更新
        // c) 版本相等，也不更新
        // d) 没有配置或者版本更高时更新
        if (currentConfig == null || currentConfig.getVersion() < telemetryConfiguration.getVersion())
        {
            // Only a strictly larger getVersion() value replaces the stored one; an equal value keeps
            // the old configuration.
            configuration = telemetryConfiguration;
        }
    }
}
