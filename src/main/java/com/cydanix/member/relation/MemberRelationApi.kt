/*
 * Retrofit declarations for member relation endpoints; each returns a Call of ResponseBaseBean
 * that callers run with enqueue.
 */
package com.cydanix.member.relation

import com.torrato.core.common.api.ResponseBaseBean
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.member.relation.bean.BlockMemberWrapper
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.Call

interface MemberRelationApi {

    /**
     * 获取member_id对my_id的关系
     */
    @GET("members/v1/relations")
    fun fetchRelation(@Query("member_id") followId: String?): Call<ResponseBaseBean<MemberRelation>>

    /**
     * Form-encoded POST; action is sent exactly as given, with no check of its value here.
     */
    @FormUrlEncoded
    @POST("members/v1/relations/block")
    fun blockMember(
        @Field("action") action: String,
        @Field("member_id") memberId: String,
    ): Call<ResponseBaseBean<Any>>

    /**
     * The page number is sent as the page query parameter.
     */
    @GET("members/v1/relations/block_list")
    fun fetchBlockList(@Query("page") page: Int): Call<ResponseBaseBean<List<BlockMemberWrapper>>>
}
