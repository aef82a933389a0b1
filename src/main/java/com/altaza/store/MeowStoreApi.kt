/*
 * Declares the Retrofit calls for the store: fetching the item list, buying an item and using a
 * gift. Each returns a Call wrapping ResponseBaseBean that the caller must enqueue or execute.
 */
package com.altaza.store

import com.altaza.store.bean.BuyItemWrapper
import com.altaza.store.bean.ShopItemsWrapper
import com.altaza.store.bean.UseItemWrapper
import com.torrato.core.common.api.ResponseBaseBean

import retrofit2.http.Query
import retrofit2.http.GET

import retrofit2.Call

interface MeowStoreApi {
    @GET("/member-asset/v1/get_meowme_store")
    fun getStore(): Call<ResponseBaseBean<ShopItemsWrapper>>

    /**
     * Both parameters go into the query string, so a purchase is sent as a GET request.
     */
    @GET("/member-asset/v1/buy_meowme_store_item")
    fun buyItem(
        @Query("shopping_uid") shoppingUid: String,
        @Query("count") count: Int
    ): Call<ResponseBaseBean<BuyItemWrapper>>

    /**
     * Retrofit leaves a null petId out of the query, so pet_id is only sent when a pet is given.
     */
    @GET("/member-asset/v1/use_gift")
    fun useGift(
        @Query("gift_id") giftId: Int,
        @Query("gift_count") giftCount: Int,
        @Query("pet_id") petId: String?
    ): Call<ResponseBaseBean<UseItemWrapper>>

}
