/*
 * Declares Retrofit endpoints for registration: a form-encoded avatar upload, a member creation
 * POST that sends every field as a query parameter, and a GET for default avatars and nicknames.
 */
package com.torrato.feature.login.register.repository

import androidx.annotation.IntRange
import app.network.adapter.ResponseCall
import com.torrato.core.common.api.ResponseBaseBean
import com.torrato.feature.login.register.bean.RegResBean
import com.cydanix.core.common.data.member.Member
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 *    注册相关接口定义
 */
interface RegisterApi {

    /**
     * Form-encoded, so both avatar values travel as fields in the request body.
     */
    @FormUrlEncoded
    @POST("members/v1/upload_avatar")
    fun uploadAvatar(@Field("default_avatar") default_avatar: String, @Field("wx_avatar_url") wx_avatar_url: String)
            : ResponseCall<Any>

    /**
     * The leading slash resolves this path from the host root instead of under the base URL's
     * path, unlike the other two endpoints.
     */
    @POST("/auth/v1/members/create")
    fun createMember(@Query("auth_id") auth_id: String,
                     @Query("sex") sex: Int,
                     @Query("nickname") nickname: String,
                     @Query("age") @IntRange age: Int,
                     @Query("birthday") birthday: String): Call<ResponseBaseBean<Member>>

    /**
     * 获取默认头像和昵称
     */
    @GET("members/v1/resource/def")
    fun fetchDefaultResources(): ResponseCall<RegResBean>

}
