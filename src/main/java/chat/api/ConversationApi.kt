/*
 * Declares the Retrofit endpoints the chat screens call for messages, members, chat sessions,
 * reports, group and family invites, and gifts. Most methods return a Call wrapping a
 * ResponseBaseBean, so the caller chooses when and how to execute each request.
 * getIntimacyInvitationState instead returns an RxJava Observable, updateUserConfig a
 * ResponseWrapper, and sendMsg a bare MsgBean. Paths that start with a slash resolve against the
 * host root, while the others resolve relative to the base URL's path. Retrofit leaves out null
 * query values, null form fields and null parts, so nullable arguments are optional on the wire.
 */
package chat.api

import com.torrato.base.network.legacy.bean.ResponseWrapper
import com.torrato.core.common.api.ApiResult
import com.torrato.core.common.api.ResponseBaseBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.msg.msg_api.conversation.bean.UserSetting
import com.cydanix.msg.msg_common.bean.net.ConversationDetail
import com.cydanix.msg.msg_common.bean.net.ReadMsgBean
import com.cydanix.msg.msg_common.bean.net.SyncMsgBean
import com.cydanix.msg.msg_common.msg.bean.CreateConversationBean
import com.cydanix.msg.msg_common.msg.bean.InRoomState
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.cydanix.msg.msg_common.msg.bean.RecomGiftsWrapper

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody

import io.reactivex.Observable

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

interface ConversationApi {
    /**
     * Sends a message as a multipart body; the unnamed file part must already be a complete
     * MultipartBody.Part. The risk and duration parts default to null and are then left out. The
     * audio settings go in the URL query, not in the multipart body.
     */
    @POST("chats/v1/send_msg")
    @Multipart
    fun sendMsg(
        @Part("target_id") target_id: RequestBody,
        @Part("msg_type") msg_type: RequestBody,
        @Part file: MultipartBody.Part,
        // 音频消息的时长
        @Part("audio_duration") duration: RequestBody? = null,
        @Part("chat_type") chat_type: RequestBody,
        @Part("nickname") nickname: RequestBody,
        @Part("avatar_url") avatar_url: RequestBody,
        @Part("risk_type") riskType: RequestBody? = null,
        @Query("audio_type") audio_type: Int? = null,
        @Query("channels") channels: Int? = null,
        @Query("sample_rate") sample_rate: Int? = null,
        @Query("encoding") encoding: Int? = null
    ): Call<MsgBean>

    /**
     * Fetches one member's profile by id.
     */
    @GET("members/v1/info")
    fun fetchMemberInfo(
        @Query("member_id") member_id: String,
    ): Call<ResponseBaseBean<Member>>

    /**
     * The action string is sent in the form body exactly as given, so its accepted values are set
     * by the server.
     */
    @FormUrlEncoded
    @POST("members/v1/relations/block")
    fun blockMember(
        @Field("action") action: String,
        @Field("member_id") member_id: String,
    ): Call<ResponseBaseBean<Any>>

    /**
     * A null act or sceneValue drops that field from the form body. The reply is decoded as a
     * ResponseWrapper, not a ResponseBaseBean.
     */
    @FormUrlEncoded
    @POST("members/v1/cfg/user_define")
    fun updateUserConfig(
        @Field("act") act: Int?,
        @Field("scene_type") scene_Type: String,
        @Field("scene_value") sceneValue: Int?
    ): Call<ResponseWrapper<UserSetting>>

    /**
     * Marks a chat as read; read_type is forwarded unchanged.
     */
    @FormUrlEncoded
    @POST("chats/v1/read")
    fun markChatRead(
        @Field("id") id: String,
        @Field("read_type") read_type: Int,
    ): Call<ResponseBaseBean<ReadMsgBean>>

    /**
     * Each list element becomes its own repeated query key: ["a", "b"] produces list=a&list=b.
     */
    @GET("members/v1/siminfo")
    fun getMemberStates(
        @Query("ext") ext: String,
        @Query("list") list: List<String>
    ): Call<ResponseBaseBean<List<MemberStateExtModel>>>

    /**
     * Pulls messages from seq_id onwards; is_first is sent as an int flag, not a boolean.
     */
    @GET("chats/v1/pull_msg")
    fun pullMsg(
        @Query("seq_id") seq_id: String,
        @Query("is_first") is_first: Int
    ): Call<ResponseBaseBean<SyncMsgBean>>

    /**
     * The report[...] fields travel as bracketed URL query keys, and only the parts list forms the
     * multipart body. Retrofit skips null entries in that list, and OkHttp refuses to build a
     * multipart body with no parts.
     */
    @POST("v1/reports/member")
    @Multipart
    fun reportMember(
        @Query("target_id") targetId: String,
        @Query("report[reason]") reason: String,
        @Query("report[report_type]") report_type: String,
        @Query("report[report_money]") reportMoney: String,
        @Query("report[report_category]") category: String,
        @Query("report[report_sub_category]") subCategory: String,
        @Query("report[big_account_id]") big_account_id: String,
        @Query("report[is_block]") is_block: String,
        @Query("report[report_source]") reportSource: String,
        @Query("report[report_source_id]") reportSourceId: String,
        @Part parts: ArrayList<MultipartBody.Part?>
    ): Call<ResponseBaseBean<ApiResult>>

    /**
     * The leading slash sends this request to the host root, bypassing any path in the base URL.
     */
    @GET("/chats/v1/open_conversation")
    fun openConversation(@Query("chat_id") chatId: String): Call<ResponseBaseBean<Any>>

    /**
     * Requests the conversation for target_id, tagged with a numeric chat_source.
     */
    @GET("/chats/v1/meet_to_chat")
    fun meetToChat(
        @Query("target_id") to: String,
        @Query("chat_source") source: Int
    ): Call<ResponseBaseBean<CreateConversationBean>>

    /**
     * Loads one chat's detail by chat_id.
     */
    @GET("chats/v1/chat_info")
    fun getChatInfo(@Query("chat_id") chat_id: String): Call<ResponseBaseBean<ConversationDetail>>

    /**
     * 同意加入圈子
     *
     * @param targetId           圈子id
     * @param msgId              消息id
     */
    @PUT("/member-asset/v1/groups/join")
    @FormUrlEncoded
    fun joinGroup(
        @Field("target_id") targetId: String,
        @Field("msg_id") msgId: String
    ): Call<ResponseBaseBean<Any>>

    /**
     * 邀请对方加入圈子
     *
     * @param targetId           对方id
     * @param msgId              消息id
     */
    @PUT("/member-asset/v1/groups/invite")
    @FormUrlEncoded
    fun inviteToGroup(
        @Field("target_id") targetId: String,
        @Field("msg_id") msgId: String
    ): Call<ResponseBaseBean<Any>>

    /**
     * 拒绝好友的圈子邀请消息
     *
     * @param targetId           圈子id
     * @param msgId              消息id
     */
    @PUT("/member-asset/v1/groups/refuse")
    @FormUrlEncoded
    fun refuseGroupInvite(
        @Field("target_id") targetId: String,
        @Field("msg_id") msgId: String,
        @Field("event_type") event_type: String
    ): Call<ResponseBaseBean<Any>>

    /**
     * 判断对方是否已经在安全房
     *
     * @targetId 对方ID
     */
    @GET("/v1/room_intimate/target_in_room")
    fun isTargetInRoom(@Query("target_id") targetId: String): Call<ResponseBaseBean<InRoomState>>

    /**
     * Returns Observable rather than Call, so it is consumed differently from the other
     * endpoints; a null recordId omits the query.
     */
    @GET("/members/v1/intimacy_invitation/state")
    fun getIntimacyInvitationState(@Query("recordId") recordId: Int?): Observable<ResponseBaseBean<Int>>

    /**
     * Takes no parameters and returns the recommended gift wrapper.
     */
    @GET("/member-asset/v1/square_chat/gifts")
    fun getSquareChatGifts(): Call<ResponseBaseBean<RecomGiftsWrapper>>


    // 家族邀请确认加入
    @POST("/live/v1/family/answer_join")
    @FormUrlEncoded
    fun answerFamilyJoin(
        @Field("room_id") roomId: Int?,
        @Field("unique_id") uniqueId : Int?,
        @Field("type") type: Int,
        @Field("msg_id") msgId: String
    ): Call<ResponseBaseBean<ApiResult>>
}
