/*
 * Sends every request to a shared backup host once one is set, and picks that host after a DNS
 * failure. intercept reads backupHost and rewrites the URL's host when it is set. On
 * UnknownHostException it asks switchHost2 for a new host, then rethrows, so the failing request
 * still fails and only later requests use the switch. switchHost2 does a volatile read, then a
 * synchronized recheck, so concurrent failures choose a host only once.
 */
package app.network.interceptor2

import android.os.SystemClock
import com.torrato.base.network.NetworkLogger
import com.torrato.base.network.NetworkService
import app.net.util.NetworkState
import okhttp3.Interceptor
import okhttp3.Response
import java.net.InetAddress
import java.net.UnknownHostException

class HostSwitchInterceptor : Interceptor {
    private val tag = HostSwitchInterceptor::class.java.simpleName

    /**
     * Read from the config on each access, so list changes apply to the next switch.
     */
    private val hostList
        get() = NetworkService.config.pipeline.hostSwitch.hostList

    @Volatile
    private var backupHost: String? = null

    /**
     * Counts a host as reachable when the DNS lookup succeeds or fails with anything other than
     * UnknownHostException.
     */
    private fun isHostAvailable2(host: String): Boolean {
        NetworkLogger.logger.d(tag, "isHostAvailable( host = $host )")
        return try {
            InetAddress.getByName(host)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            e !is UnknownHostException
        }
    }

    private fun switchHost2(currentHost: String) {
        // Hosts that do not appear in hostList are skipped here and never trigger a switch.
        if (!hostList.contains(currentHost)) {
            NetworkLogger.logger.i(tag, "switchHost :: un-listed host should not be switched, skipped")
            return
        }
        NetworkLogger.logger.d(tag, "switchHost( currentHost = $currentHost )")
        val host = backupHost
        if (!host.isNullOrBlank() && host != currentHost) {
            NetworkLogger.logger.i(tag, "switchHost :: some other request already switch host to: $host, skipped")
            return
        }
        // Threads that waited for the lock find backupHost already replaced and skip a second
        // round of lookups.
        synchronized(this) {
            val latestHost = backupHost
            // Example: hostList [a, b, c], a failed and nothing is set. If a resolves now, a is
            // chosen again; otherwise b is chosen if it resolves. If none resolves, backupHost
            // becomes null and requests use their own host again.
            if (latestHost.isNullOrBlank() || latestHost == currentHost) {
                // first host in the list that resolves, or null when none does
                backupHost = hostList.firstOrNull {
                    isHostAvailable2(it)
                }
                NetworkLogger.logger.logInfo(tag, "switchHost :: switched to: $backupHost", true)
                return
            }
            NetworkLogger.logger.i(tag, "switchHost ::host already switched: $backupHost, skipped")
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Milliseconds since boot, used only for the cost figure in the debug log.
        val nano: Long = SystemClock.elapsedRealtime()
        // Holds the original host, used for the switch when no backup host is in place.
        val currentHost = chain.request().url.host
        // Read once, so the rewrite and the switch below see the same value even if another thread
        // changes backupHost.
        val host = backupHost
        return try {
            val response: Response = when {
                host.isNullOrBlank() -> {
                    chain.proceed(chain.request())
                }
                else -> {
                    NetworkLogger.logger.w(tag, "intercept :: using backup host: $host")
                    val builder = chain.request().newBuilder()
                    val backupUrl = chain.request().url.newBuilder().host(host!!).build()
                    val request = builder.url(backupUrl).build()
                    if (NetworkService.config.isDebuggable) NetworkLogger.logger.v(
                        tag, "intercept :: process : " +
                                "url = ${request.url.encodedPath}, uid = ${request.headers("noncestr")}, cost = ${(SystemClock.elapsedRealtime() - nano)}"
                    )
                    chain.proceed(builder.url(backupUrl).build())
                }
            }
            response
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            NetworkLogger.logger.logError(tag, "intercept :: currentHost: $currentHost is unReachable, switching", true)
            if (NetworkState.isNetworkConnected(NetworkService.getContext())) {
                // Reports the host that actually failed: the backup when one was used, else the
                // request's own host.
                switchHost2(if (host.isNullOrBlank()) currentHost else host)
            }
            throw e
        }
    }
}
