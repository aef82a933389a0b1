/*
 * Drives live room screens by issuing LiveRoomApi calls and exposing each outcome through a
 * read-only LiveData backed by a private mutable source. Each request method obtains the API from
 * ApiService, enqueues the call and lets a callback adapter write the result into its source,
 * sometimes reshaping the payload first. The members result also feeds micState through an
 * observer registered at construction. Mic enablement is held separately and posted only when it
 * changes.
 */
package com.misarix.live.core

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.Resource2
import app.net.asCallbackWithHandlers
import app.net.asLiveDataCallback
import com.misarix.live.core.bean.MicActionBean
import com.misarix.live.core.bean.MicActionResponse
import com.misarix.live.core.bean.QueryRoomMembersResponse
import com.misarix.live.core.bean.RoomTokenResponse
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.utils.lifecycle.WrapLivedata

class MeowLiveViewModel : ViewModel() {

    /**
     * 麦位状态
     *
     * true 可以上麦
     *
     * false 不可以上麦
     */
    private val micEnabledSource = WrapLivedata<Boolean?>()
    val micEnabled: LiveData<Boolean?> = micEnabledSource

    /**
     * 获取房间token的结果
     */
    private val roomTokenSource = WrapLivedata<Resource2<Any?>>()
    val roomToken: LiveData<Resource2<Any?>> = roomTokenSource

    /**
     * 房间内成员信息
     */
    private val membersSource = MutableLiveData<Resource2<Any?>>()
    val members: LiveData<Resource2<Any?>> = membersSource

    /**
     * 上麦接口的返回结果
     */
    private val micOnResultSource = WrapLivedata<Resource2<Any?>>()
    val micOnResult: LiveData<Resource2<Any?>> = micOnResultSource

    /**
     * 下麦接口的返回结果
     */
    private val micOffResultSource = WrapLivedata<Resource2<Any?>>()
    val micOffResult: LiveData<Resource2<Any?>> = micOffResultSource

    /**
     * 设置麦位状态接口的返回结果
     */
    private val micStatusSource = WrapLivedata<Resource2<Any?>>()
    val micStatus: LiveData<Resource2<Any?>> = micStatusSource

    /**
     * 麦位状态
     *
     * [Pair.first] 房间成员数是否大于1
     *
     * [Pair.second] 该状态发生改变时的时间（elapsedRealtime）
     */
    private val micStateSource = MutableLiveData<Pair<Boolean, Long>?>()
    val micState: LiveData<Pair<Boolean, Long>?> = micStateSource

    /**
     * 获取房间token
     */
    fun getRoomToken(roomId: Int, isRefresh: Boolean) {
        // The transform marks a non-null token response with isRefresh, so observers can tell a
        // refresh from the first load; a null body passes through unchanged.
        ApiService.getDefaultInstance(LiveRoomApi::class.java)
            .getToken(roomId)
            .enqueue(roomTokenSource.asLiveDataCallback<RoomTokenResponse?>(transform = {
                it?.isRefresh = isRefresh
                it
            }))
    }

    /**
     * 上麦申请
     */
    fun requestMicOn(micActionBean: MicActionBean) {
        ApiService.getDefaultInstance(LiveRoomApi::class.java)
            .onMic(micActionBean)
            .enqueue(micOnResultSource.asLiveDataCallback())
    }

    /**
     * 下麦申请
     */
    fun requestMicOff(micActionBean: MicActionBean) {
        val callback = micOffResultSource.asCallbackWithHandlers<MicActionResponse?>()
        ApiService.getDefaultInstance(LiveRoomApi::class.java)
            .offMic(micActionBean)
            .enqueue(callback)
    }

    /**
     * 载入同麦信息
     */
    fun fetchMembers(roomId: Int) {
        ApiService.getDefaultInstance(LiveRoomApi::class.java)
            .getMembers(roomId)
            .enqueue(membersSource.asLiveDataCallback())
    }

    /**
     * 设置麦位状态
     */
    fun switchMicStatus(micStatus: Int) {
        // The payload delivered to micStatusSource is the requested micStatus itself rather than
        // the server body, so observers learn which status was asked for.
        ApiService.getDefaultInstance(LiveRoomApi::class.java)
            .setMicStatus(micStatus)
            .enqueue(
                micStatusSource.asCallbackWithHandlers<Any>(transform = {
                    // 把入参值返回出去
                    micStatus
                })
            )
    }

    /**
     * 同步麦位状态
     * enabled为true表示可以上麦
     */
    fun setMicEnabled(enabled: Boolean) {
        // Duplicate values are skipped so observers are not re-notified; a null source value never
        // equals a Boolean, so the first call posts.
        if (micEnabledSource.value == enabled) {
            return
        }
        micEnabledSource.postValue(enabled)
    }

    /**
     * 初始化
     */
    init {
        members.observeForever { result ->
            if (result is Resource2.Success<*>) {
                // Without prior state, the default pair's zero timestamp forces the first
                // successful result to be published even when its count agrees with true.
                val newPair = micState.value ?: Pair(true, 0L)
                val newMic =
                    ((result.data as? QueryRoomMembersResponse)?.members?.size ?: 0) > 1
                val time = SystemClock.elapsedRealtime()
                if (newMic != newPair.first || newPair.second == 0L) {
                    micStateSource.value = Pair(newMic, time)
                }
            }
        }
    }
}
