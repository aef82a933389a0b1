/*
 * Records timing and outcome counts for calls that pass through this interceptor and keeps one
 * running snapshot in a process-wide reference. Each call times the rest of the chain, then
 * replaces the snapshot with a new Stats built from the previous one. toMap exposes the snapshot
 * under fixed keys.
 */
package app.network.interceptor2

import android.os.SystemClock
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.atomic.AtomicReference

class CostStatsInterceptor : Interceptor {
    companion object {
        /**
         * This lives in the companion object, so every instance shares it; it holds null until the
         * first call completes.
         */
        private val lastStats = AtomicReference<Stats>()
        fun getStats() = lastStats

        class Stats(val min: Int, val max: Int, val totalCost: Int, val totalCount: Int, val successCount: Int) {
            fun toMap(): Map<String, Int> = HashMap<String, Int>().apply {
                put("http_min", min)
                put("http_max", max)
                put("http_cost", totalCost)
                put("http_total_count", totalCount)
                put("http_success_count", successCount)
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val st = SystemClock.elapsedRealtime()
        val response = chain.proceed(chain.request())
        // The time covers downstream interceptors and the network; if proceed throws, nothing is
        // recorded.
        val cost = (SystemClock.elapsedRealtime() - st).toInt()
        val last = lastStats.get()
        // On the first call there is no snapshot, so min and max both start at that call's cost.
        // Later, for example, min 40, max 90 and cost 120 give min 40 and max 120.
        val min = if (last != null) minOf(last.min, cost) else cost
        val max = maxOf(last?.max ?: 0, cost)
        // successCount rises only for status exactly 200, so a 201 or 204 adds to totalCount
        // alone.
        lastStats.set(
            Stats(
                min = min,
                max = max,
                totalCost = (last?.totalCost ?: 0) + cost,
                totalCount = (last?.totalCount ?: 0) + 1,
                successCount = if (response.code == 200) (last?.successCount ?: 0) + 1 else last?.successCount ?: 0
            )
        )
        return response
    }
}
