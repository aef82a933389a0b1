package com.cydanix.relation.friend

import com.torrato.core.common.api.ResponseBaseBean
import com.cydanix.relation.friend.bean.FriendApplyRecordList
import com.cydanix.relation.friend.bean.FriendMember
import com.cydanix.relation.friend.bean.FriendRequestCount
import com.cydanix.relation.friend.bean.FriendsListBean
import retrofit2.Call
import retrofit2.SkipCallbackExecutor as o000OOo_2
import retrofit2.http.POST as Endpoint
import retrofit2.http.Query as Query2

interface FriendApi {

    @o000OOo_2
    @Endpoint("/members/v1/friend/list")
    fun getFriendList(): Call<ResponseBaseBean<FriendsListBean>>

    /**
     * The "[]" suffix sends each list element as a repeated key. applyIds and targetIds must be
     * index-aligned.
     */
    @Endpoint("/members/v1/friend/deal")
    fun dealFriendApply(@Query2("apply_id[]") applyIds: List<String>,
                        @Query2("target_id[]")targetIds : List<String>,
                        @Query2("typ")typ : Int): Call<ResponseBaseBean<Any>>

    /**
     * The response feeds FriendRequestCount, which updateRequestCount then adjusts locally.
     */
    @Endpoint("/members/v1/friend/apply_record_count")
    fun getApplyRecordCount() : Call<ResponseBaseBean<FriendRequestCount>>

    /**
     * Both values are sent as query parameters, so the reason travels in the request query.
     */
    @Endpoint("/members/v1/friend/apply")
    fun applyFriend(@Query2("target_id") targetId : String,
                    @Query2("reason") reason : String) :Call<ResponseBaseBean<Any>>

    @Endpoint("/members/v1/friend/dissolve")
    fun dissolveFriend(@Query2("target_id") targetId: String): Call<ResponseBaseBean<Any>>

    /**
     * Looks up a single member by target id.
     */
    @Endpoint("/members/v1/find")
    fun findMember(@Query2("target_id") targetId: String): Call<ResponseBaseBean<FriendMember>>

    @Endpoint("/members/v1/friend/apply_records")
    fun getApplyRecords() : Call<ResponseBaseBean<FriendApplyRecordList>>
}
