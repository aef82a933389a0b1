/*
 * Declares the Retrofit GET endpoints for the game invite and match flow: inviting a target,
 * cancelling, replying to an invite, starting a match and paging battle records. Every method
 * returns an unexecuted Call wrapping ResponseBaseBean, so callers choose when to enqueue it and
 * how to read the result.
 */
package com.misarix.msg.game

import com.misarix.msg.game.bean.GameResultBean
import com.torrato.core.common.api.ResponseBaseBean
import retrofit2.http.Query
import retrofit2.http.GET
import retrofit2.Call
import retrofit2.SkipCallbackExecutor

interface GameApiService {

    @GET("/v1/game/invite_match")
    fun inviteMatch(@Query("target_id") target_id: Int): Call<ResponseBaseBean<Any>>

    @GET("/v1/game/cancel_match")
    fun cancelMatch(
        @Query("is_friend_battle") is_friend_battle: Boolean,
        @Query("target_id") target_id: Int,
        @Query("msg_id") msg_id:String//提注的消息id
    ): Call<ResponseBaseBean<Any>>

    @GET("/v1/game/reply_invite")
    fun replyInvite(@Query("target_id") target_id: Int, @Query("is_agree") is_agree: Boolean, @Query("msg_id") msg_id:String): Call<ResponseBaseBean<Any>>

    @GET("/v1/game/start_match")
    fun startMatch(@Query("is_join") is_join: Boolean): Call<ResponseBaseBean<Any>>

    /**
     * SkipCallbackExecutor makes Retrofit run this call's callback on the network thread instead
     * of the usual callback executor, so any handler here must not touch views directly.
     */
    @SkipCallbackExecutor
    @GET("/v1/game/his_battle_records")
    fun battleRecords(
        @Query("target_id") target_id: Int,
        @Query("page") page: Int,
        @Query("page_size") page_size: Int
    ): Call<ResponseBaseBean<List<GameResultBean>>>
}
