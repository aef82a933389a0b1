/*
 * Resolves the distribution channel once and caches it both in memory and under the
 * "cache_channel" storage key. The lookup order is memory, then storage, then WalleChannelReader
 * on the app context, then the fixed default. A freshly read or default value is written back to
 * storage.
 */
package app.util3

import app.storage.StorageManager2
import com.meituan.android.walle.WalleChannelReader
import core.CoreLogs

object ChannelManager {
    val TAG = ChannelManager::class.java.simpleName

    private val DEFAULT_CHANNEL = "market_google"
    private var cachedChannel: String? = null

    val channel: String?
        get() {
            // A blank cached value counts as unset, so the lookup runs again.
            if (cachedChannel.isNullOrBlank()) {
                val cacheChannel = StorageManager2.getInstance().getString("cache_channel")
                if (!cacheChannel.isNullOrEmpty()) {
                    CoreLogs.coreLogger.i(TAG, "getChannel :: cacheChannel = $cacheChannel")
                    cachedChannel = cacheChannel
                    return cachedChannel
                }
                val channel: String? = WalleChannelReader.getChannel(AppContext.appContext)
                cachedChannel = if (!channel.isNullOrBlank()) channel else DEFAULT_CHANNEL
                StorageManager2.getInstance().putString("cache_channel", cachedChannel)
                CoreLogs.coreLogger.i(TAG, "getChannel :: channel = $cachedChannel")
            }
            return cachedChannel
        }
}
