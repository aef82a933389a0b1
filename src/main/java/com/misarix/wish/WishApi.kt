package com.misarix.wish

import com.misarix.wish.bean.PublishLikeBean
import com.misarix.wish.bean.PublishWishRequest
import com.torrato.core.common.api.ResponseBaseBean
import com.cydanix.core.common.data.ListWrapper
import retrofit2.http.Body as OooOo00_2
import retrofit2.http.Query as o000000O_2
import retrofit2.http.POST as o0OO00O_2
import retrofit2.http.GET as o0OoOo0_2
import retrofit2.Call
import retrofit2.SkipCallbackExecutor as o000OOo_2

interface WishApi {

    @o000OOo_2
    @o0OoOo0_2("/v1/wish/list")
    fun listWishes(
        @o000000O_2("page") page: Int
    ): Call<ResponseBaseBean<ListWrapper<WishBean>>>

    @o000OOo_2
    @o0OoOo0_2("/v1/wish/detail")
    fun getWishDetail(
        @o000000O_2("wish_id") wishId: Long
    ): Call<ResponseBaseBean<WishBean>>

    @o000OOo_2
    @o0OoOo0_2("/v1/wish/read")
    fun markWishRead(
        @o000000O_2("wish_id") wishId: Long
    ): Call<ResponseBaseBean<Any>>

    /**
     * 点赞
     */
    @o0OoOo0_2("v1/wish/like")
    fun likeWish(
        @o000000O_2("wish_id") wishId: Long
    ): Call<ResponseBaseBean<Any>>

    @o000OOo_2
    @o0OoOo0_2("/v1/wish/like_members")
    fun listLikeMembers(
        @o000000O_2("wish_id") wishId: Long,
        @o000000O_2("page") page: Int
    ): Call<ResponseBaseBean<ListWrapper<WishMemberBean>>>

    /**
     * Unlike list, detail, read and like_members, this call lacks the extra annotation those
     * carry.
     */
    @o0OoOo0_2("/v1/wish/delete")
    fun deleteWish(
        @o000000O_2("wish_id") wishId: Long
    ): Call<ResponseBaseBean<Any>>

    /**
     * The whole request object is sent as the body rather than as separate fields.
     */
    @o0OO00O_2("/v1/wish/publish")
    fun publishWish(
        @OooOo00_2 request: PublishWishRequest
    ): Call<ResponseBaseBean<Any>>

    /**
     * Also relative to the base URL path, since it has no leading slash.
     */
    @o0OoOo0_2("v1/wish/newly_like")
    fun fetchNewlyLikes(): Call<ResponseBaseBean<PublishLikeBean>>

}
