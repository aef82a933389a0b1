/*
 * Declares the Retrofit endpoints for a live room: setting the mic status, going on and off mic,
 * listing members and fetching a room token. Each method returns an unexecuted Call whose body is
 * wrapped in ResponseBaseBean, so the caller decides when to enqueue or execute it.
 */
package com.misarix.live.core

import com.misarix.live.core.bean.MicActionBean
import com.misarix.live.core.bean.MicActionResponse
import com.misarix.live.core.bean.QueryRoomMembersResponse
import com.misarix.live.core.bean.RoomTokenResponse
import com.torrato.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Room ids and mic status go out as query parameters, while going on or off mic sends a
 * MicActionBean as the request body.
 */
interface LiveRoomApi {

    /**
     * 设置麦位状态
     */
    @GET("/v1/room/set_mic_status")
    fun setMicStatus(@Query("mic_status") micStatus: Int): Call<ResponseBaseBean<Any>>

    /**
     * 上麦
     */
    @POST("/v1/room/on_mic")
    fun onMic(
        @Body micActionBean: MicActionBean
    ): Call<ResponseBaseBean<RoomTokenResponse?>>

    /**
     * 查询麦位用户
     */
    @GET("/v1/room/members")
    fun getMembers(
        @Query("room_id") roomId: Int,
    ): Call<ResponseBaseBean<QueryRoomMembersResponse?>>

    /**
     * 获取房间对应的Token
     */
    @GET("/v1/room/get_token")
    fun getToken(
        @Query("room_id") roomId: Int,
    ): Call<ResponseBaseBean<RoomTokenResponse?>>

    /**
     * 下麦
     */
    @POST("/v1/room/off_mic")
    fun offMic(
        @Body micActionBean: MicActionBean
    ): Call<ResponseBaseBean<MicActionResponse?>>
}
