/*
 * Keeps per-member relation state in sync through LifecycleEventBus events keyed
 * "KEY_RELATION_CHANGE$" plus the member id, so id "42" uses "KEY_RELATION_CHANGE$42". register
 * subscribes an observer on the main thread; checkRelation then fetches the relation only when
 * that event has observers and no request for the id is pending. RelationCheckCallback removes the
 * id from pendingQueue and posts any returned relation to the same event, reaching every
 * registered observer.
 */
package com.cydanix.member.relation

import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.api.ResponseBaseBean
import com.torrato.core.common.utils.lifecycle.LifecycleEventBus
import com.cydanix.core.common.data.member.MemberRelation
import java.util.concurrent.ArrayBlockingQueue
import app.log3.LogFacade
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 同步成员关系状态
 */
object RelationSyncManager {
    // 正在检测的目标
    @JvmStatic
    val pendingQueue = ArrayBlockingQueue<String?>(8)

    /**
     * 检查关系
     */
    @JvmStatic
    fun checkRelation(targetId : String?) {
        if (TextUtils.isEmpty(targetId)) {
            LogFacade.debug(TAG, "checkRelation failure : targetId is empty")
            return
        }
        // getEvent does not create the event, so an id nobody registered for triggers no request.
        val event = LifecycleEventBus.getEvent<MemberRelation>("KEY_RELATION_CHANGE$$targetId")
        if (event == null || !event.hasObservers()) {
            LogFacade.debug(TAG, "sendRelationQuery failure : event observer is null or target has no observer $targetId")
            return
        }
        // Skips ids whose request is still in flight.
        if (pendingQueue.contains(targetId)) {
            LogFacade.debug(TAG, "checkRelation failure : targetId is pending $targetId")
            return
        }
        // offer() returns false once 8 ids are pending; the id is then not tracked, but its
        // relation is still requested.
        pendingQueue.offer(targetId)
        requestRelation(targetId)
    }

    @JvmStatic
    fun register(
        targetId:String? ,
        owner: LifecycleOwner?,
        observer: Observer<MemberRelation>,
        data : LiveData<MemberRelation>? = null
    ): LiveData<MemberRelation>? {
        // Throws on any other thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw RuntimeException("RelationSyncManager.register must be called in main thread")
        }
        if (owner == null)return null
        if (TextUtils.isEmpty(targetId))return null
        val event = LifecycleEventBus.getOrCreateEvent<MemberRelation>("KEY_RELATION_CHANGE$$targetId")
        // Passing back the LiveData already returned for this id skips adding the observer again.
        if (data == event)return data
        event.observe(owner, observer)
        return event
    }

    /**
     * Public and unchecked: calling it directly skips the observer and pending checks.
     */
    fun requestRelation(targetId: String?) {
        ApiService.getDefaultInstance(MemberRelationApi::class.java)
            .fetchRelation(targetId)
            .enqueue (RelationCheckCallback(targetId))
    }

    class RelationCheckCallback constructor(private val targetId: String?) :
        Callback<ResponseBaseBean<MemberRelation>> {
        override fun onFailure(call: Call<ResponseBaseBean<MemberRelation>>, t: Throwable) {
            // Removed on both failure and response so the id can be checked again.
            pendingQueue.remove(targetId)
            LogFacade.throwable(TAG, t, "checkRelation failure : $targetId")
        }

        override fun onResponse(
            call: Call<ResponseBaseBean<MemberRelation>>,
            response: Response<ResponseBaseBean<MemberRelation>>
        ) {
            pendingQueue.remove(targetId)
            // Only non-null data is posted; postValue makes this valid from any callback thread.
            if (response.isSuccessful) {
                response.body()?.data?.let {
                    LifecycleEventBus.getOrCreateEvent<MemberRelation>("KEY_RELATION_CHANGE$$targetId").postValue(it)
                    LogFacade.verbose(TAG, "checkRelation success : $targetId")
                    return
                }
            }
            // Also reached when a successful response has a null body or null data.
            LogFacade.warn(TAG, "checkRelation failure : response is not successful")
        }
    }

    private const val TAG = "RelationSyncManager"

}
