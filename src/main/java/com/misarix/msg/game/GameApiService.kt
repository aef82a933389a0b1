package com.misarix.msg.game

import com.misarix.msg.game.bean.GameResultBean
import com.torrato.core.common.api.ResponseBaseBean
import retrofit2.http.Query as o000000O_2
import retrofit2.http.GET as o0OoOo0_2
import retrofit2.Call
import retrofit2.SkipCallbackExecutor as o000OOo_2

/**
 * Every call returns ResponseBaseBean; all but battleRecords ignore the payload type, using Any.
 */
interface GameApiService {

    @o0OoOo0_2("/v1/game/invite_match")
    fun inviteMatch(@o000000O_2("target_id") target_id: Int): Call<ResponseBaseBean<Any>>

    /**
     * is_friend_battle is always true from MsgGameViewModel; msg_id names the invitation message
     * being cancelled.
     */
    @o0OoOo0_2("/v1/game/cancel_match")
    fun cancelMatch(
        @o000000O_2("is_friend_battle") is_friend_battle: Boolean,
        @o000000O_2("target_id") target_id: Int,
        @o000000O_2("msg_id") msg_id:String//提注的消息id
    ): Call<ResponseBaseBean<Any>>

    @o0OoOo0_2("/v1/game/reply_invite")
    fun replyInvite(@o000000O_2("target_id") target_id: Int, @o000000O_2("is_agree") is_agree: Boolean, @o000000O_2("msg_id") msg_id:String): Call<ResponseBaseBean<Any>>

    @o0OoOo0_2("/v1/game/start_match")
    fun startMatch(@o000000O_2("is_join") is_join: Boolean): Call<ResponseBaseBean<Any>>

    /**
     * Unlike the other endpoints, this one has an extra annotation, and page plus page_size are
     * passed straight through from the caller.
     */
    @o000OOo_2
    @o0OoOo0_2("/v1/game/his_battle_records")
    fun battleRecords(
        @o000000O_2("target_id") target_id: Int,
        @o000000O_2("page") page: Int,
        @o000000O_2("page_size") page_size: Int
    ): Call<ResponseBaseBean<List<GameResultBean>>>
}
