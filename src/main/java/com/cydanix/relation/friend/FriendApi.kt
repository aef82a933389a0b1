/*
 * Declares the Retrofit endpoints for the friend feature: listing friends, sending, counting,
 * listing and deciding friend applications, dissolving a friendship and looking up a member. Every
 * call is a POST whose arguments travel as query parameters. Each returns an unstarted Call of
 * ResponseBaseBean that callers must enqueue themselves.
 */
package com.cydanix.relation.friend

import com.torrato.core.common.api.ResponseBaseBean
import com.cydanix.relation.friend.bean.FriendApplyRecordList
import com.cydanix.relation.friend.bean.FriendMember
import com.cydanix.relation.friend.bean.FriendRequestCount
import com.cydanix.relation.friend.bean.FriendsListBean
import retrofit2.Call
import retrofit2.SkipCallbackExecutor
import retrofit2.http.POST
import retrofit2.http.Query

interface FriendApi {

    /**
     * SkipCallbackExecutor makes Retrofit invoke this call's onResponse and onFailure without
     * going through the callback executor.
     */
    @SkipCallbackExecutor
    @POST("/members/v1/friend/list")
    fun getFriendList(): Call<ResponseBaseBean<FriendsListBean>>

    /**
     * Both lists become repeated query keys, one per element, so applyIds and targetIds must stay
     * index-aligned pairs.
     */
    @POST("/members/v1/friend/deal")
    fun dealFriendApply(@Query("apply_id[]") applyIds: List<String>,
                        @Query("target_id[]")targetIds : List<String>,
                        @Query("typ")typ : Int): Call<ResponseBaseBean<Any>>

    @POST("/members/v1/friend/apply_record_count")
    fun getApplyRecordCount() : Call<ResponseBaseBean<FriendRequestCount>>

    @POST("/members/v1/friend/apply")
    fun applyFriend(@Query("target_id") targetId : String,
                    @Query("reason") reason : String) :Call<ResponseBaseBean<Any>>

    @POST("/members/v1/friend/dissolve")
    fun dissolveFriend(@Query("target_id") targetId: String): Call<ResponseBaseBean<Any>>

    @POST("/members/v1/find")
    fun findMember(@Query("target_id") targetId: String): Call<ResponseBaseBean<FriendMember>>

    @POST("/members/v1/friend/apply_records")
    fun getApplyRecords() : Call<ResponseBaseBean<FriendApplyRecordList>>
}
