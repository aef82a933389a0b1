/*
 * Keeps a process-wide cache of member states keyed by user id and refreshes it from
 * MemberStateApi. A refresh runs either on a background executor, with the result posted to a
 * LiveData, or synchronously on a worker thread. Both paths share one throttle: a request within 5
 * s of the previous one fetches nothing. Only ids whose cache entry is missing or older than 60 s
 * are requested. Each successful reply stamps its entries with elapsedRealtime so that
 * shouldRefresh can age them. getMemberStatus only reads the cache and never triggers a fetch.
 */
package app.member.status

import android.os.SystemClock
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.network.legacy.ApiService
import com.cydanix.core.common.data.member.MemberStateExtModel
import java.util.concurrent.ConcurrentHashMap

object MemberStatusManager {
    // 上次请求时间, 5 秒内不重复请求
    private var lastRefreshTime = 0L
    /**
     * Keyed by the user_id in the server reply, not by the requested id; only successful,
     * non-empty replies write to it.
     */
    private val cache = ConcurrentHashMap<String, MemberStatusEntry?>()

    private fun refreshMemberStatusAsync(
        userIds: List<String>,
        liveData: MutableLiveData<HashMap<String, MemberStateExtModel>>
    ) {
        try {
            val currentTime = SystemClock.elapsedRealtime()
            // Within 5 s of the last request nothing is fetched; an empty map is posted, as for
            // fresh ids below, so an observer waiting for the value still gets one.
            if (currentTime - lastRefreshTime <= 5 * 1000) {
                liveData.postValue(hashMapOf())
                return
            }
            val fetchIds = mutableListOf<String>()
            userIds.forEach {
                if (shouldRefresh(it)) {
                    fetchIds.add(it)
                }
            }
            LOGGER.d("Member", "refreshMemberStatus size : ${fetchIds.size}")
            if (fetchIds.isEmpty()) {
                liveData.postValue(hashMapOf())
                return
            }
            // Stamped before the network call, so any further request within 5 s is throttled even
            // while this one runs, and even if it then fails.
            lastRefreshTime = SystemClock.elapsedRealtime()
            val response = ApiService.getDefaultInstance(MemberStateApi::class.java)
                .fetchMemberStates("intimate_room", fetchIds).execute()
            val memberList = response.body()?.data ?: emptyList()
            // A failed or empty reply returns without posting, so the LiveData gets no value and
            // the cache stays unchanged.
            if (!response.isSuccessful || memberList.isEmpty()) {
                return
            }
            val updateList = hashMapOf<String, MemberStateExtModel>()
            memberList.forEach { state ->
                state.user_id?.let {
                    cache[it] = MemberStatusEntry(SystemClock.elapsedRealtime(), state)
                    updateList[it] = state
                }
            }
            liveData.postValue(updateList)
        } catch (e: Exception) {
            LOGGER.logThrowable("Member", e, "refreshMemberStatus")
        }
    }

    /**
     * Reads the cache only: it returns null for ids never fetched and the last stored state
     * however old, since age is checked only by shouldRefresh.
     */
    fun getMemberStatus(userId: String): MemberStateExtModel? {
        return cache[userId]?.member
    }

    // 1 min update
    fun shouldRefresh(userId: String): Boolean {
        // Example: an entry stored at 10 000 ms elapsed and checked at 70 000 gives 60 000, which
        // is not over 60 000, so the result is false; at 70 001 it is true. A missing entry or a
        // null timestamp also gives true.
        val lastItem = cache[userId] ?: return true
        val currentTime = SystemClock.elapsedRealtime()
        lastItem.timestamp?.let {
            return currentTime - it > 60 * 1000
        }
        return true
    }

    /**
     * Returns a new LiveData at once; its value arrives later from the executor, and is an empty
     * map when throttled or when no id is due.
     */
    fun fetchMemberStatusLive(userIds: List<String>): LiveData<HashMap<String, MemberStateExtModel>> {
        val liveData = MutableLiveData<HashMap<String, MemberStateExtModel>>()
        AsyncExecutor.submitSafely { refreshMemberStatusAsync(userIds, liveData) }
        return liveData
    }

    /**
     * Blocks on execute(). It returns the newly fetched states, or an empty map when the request
     * fails or no id is due.
     */
    @WorkerThread
    fun syncFetchMemberStatus(userIds: List<String>): Map<String, MemberStateExtModel?> {
        val updateList = hashMapOf<String, MemberStateExtModel?>()
        try {
            val currentTime = SystemClock.elapsedRealtime()
            if (currentTime - lastRefreshTime <= 5 * 1000) {
                // When throttled, this returns the whole cache, including ids that were not
                // requested, not just userIds.
                return cache.mapValues { it.value?.member }
            }
            val fetchIds = mutableListOf<String>()
            userIds.forEach {
                if (shouldRefresh(it)) {
                    fetchIds.add(it)
                }
            }
            if (fetchIds.isEmpty()) {
                return emptyMap()
            }
            LOGGER.d("Member", "syncRefreshMemberStatus size : ${fetchIds.size}")
            lastRefreshTime = SystemClock.elapsedRealtime()
            val response = ApiService.getDefaultInstance(MemberStateApi::class.java)
                .fetchMemberStates("intimate_room", fetchIds).execute()
            val memberList = response.body()?.data ?: emptyList()
            if (response.isSuccessful && !memberList.isEmpty()) {
                memberList.forEach { state ->
                    state.user_id?.let {
                        cache[it] = MemberStatusEntry(SystemClock.elapsedRealtime(), state)
                        updateList[it] = state
                    }
                }
            }
        } catch (e: Exception) {
            LOGGER.logThrowable("Member", e, "syncRefreshMemberStatus")
        }
        return updateList
    }
}
