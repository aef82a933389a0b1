/*
 * Declares the Retrofit calls for wishes: paged lists of wishes and of the members who liked one,
 * detail, read marking, liking, deleting, publishing and fetching newly received likes. Each
 * returns an unexecuted Call whose payload is wrapped in ResponseBaseBean; callers choose whether
 * to execute or enqueue it.
 */
package com.misarix.wish

import com.misarix.wish.bean.PublishLikeBean
import com.misarix.wish.bean.PublishWishRequest
import com.torrato.core.common.api.ResponseBaseBean
import com.cydanix.core.common.data.ListWrapper
import retrofit2.http.Body
import retrofit2.http.Query
import retrofit2.http.POST
import retrofit2.http.GET
import retrofit2.Call
import retrofit2.SkipCallbackExecutor

interface WishApi {

    /**
     * With this annotation, enqueue callbacks run on the network thread rather than through
     * Retrofit's callback executor, so handlers must switch threads themselves before touching UI.
     */
    @SkipCallbackExecutor
    @GET("/v1/wish/list")
    fun listWishes(
        @Query("page") page: Int
    ): Call<ResponseBaseBean<ListWrapper<WishBean>>>

    @SkipCallbackExecutor
    @GET("/v1/wish/detail")
    fun getWishDetail(
        @Query("wish_id") wishId: Long
    ): Call<ResponseBaseBean<WishBean>>

    @SkipCallbackExecutor
    @GET("/v1/wish/read")
    fun markWishRead(
        @Query("wish_id") wishId: Long
    ): Call<ResponseBaseBean<Any>>

    /**
     * 点赞
     */
    @GET("v1/wish/like")
    fun likeWish(
        @Query("wish_id") wishId: Long
    ): Call<ResponseBaseBean<Any>>

    @SkipCallbackExecutor
    @GET("/v1/wish/like_members")
    fun listLikeMembers(
        @Query("wish_id") wishId: Long,
        @Query("page") page: Int
    ): Call<ResponseBaseBean<ListWrapper<WishMemberBean>>>

    @GET("/v1/wish/delete")
    fun deleteWish(
        @Query("wish_id") wishId: Long
    ): Call<ResponseBaseBean<Any>>

    /**
     * The request object is serialized into the body by the configured converter.
     */
    @POST("/v1/wish/publish")
    fun publishWish(
        @Body request: PublishWishRequest
    ): Call<ResponseBaseBean<Any>>

    @GET("v1/wish/newly_like")
    fun fetchNewlyLikes(): Call<ResponseBaseBean<PublishLikeBean>>

}
