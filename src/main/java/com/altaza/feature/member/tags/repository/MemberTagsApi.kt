/*
 * Retrofit endpoints that fetch all tag groups and post the member's chosen tag ids.
 */
package com.altaza.feature.member.tags.repository

import app.network.adapter.ResponseCall
import com.altaza.feature.member.tags.bean.UserTagGroup
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface MemberTagsApi {

    /**
     * 列出所有 标签 分类
     */
    @GET("/members/v1/register_tags")
    fun getRegisterTags(): ResponseCall<List<UserTagGroup>>

    /**
     * Form-encoded, so each id in the list is sent as a repeated tag_id[] field.
     */
    @FormUrlEncoded
    @POST("/members/v1/edit_members_tags")
    fun editMembersTags(@Field("tag_id[]") tag_ids: List<Int>): ResponseCall<Any>
}
