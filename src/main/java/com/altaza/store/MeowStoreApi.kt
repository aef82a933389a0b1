package com.altaza.store

import com.altaza.store.bean.BuyItemWrapper
import com.altaza.store.bean.ShopItemsWrapper
import com.altaza.store.bean.UseItemWrapper
import com.torrato.core.common.api.ResponseBaseBean

import retrofit2.http.Query as o000000O_2
import retrofit2.http.GET as o0OoOo0_2

import retrofit2.Call

/**
 * Store endpoints; each returns an unexecuted Call the caller must enqueue.
 */
interface MeowStoreApi {
    @o0OoOo0_2("/member-asset/v1/get_meowme_store")
    fun getStore(): Call<ResponseBaseBean<ShopItemsWrapper>>

    /**
     * Buys count units of the entry identified by shopping_uid, not by item id.
     */
    @o0OoOo0_2("/member-asset/v1/buy_meowme_store_item")
    fun buyItem(
        @o000000O_2("shopping_uid") shoppingUid: String,
        @o000000O_2("count") count: Int
    ): Call<ResponseBaseBean<BuyItemWrapper>>

    /**
     * Consumes gift_count of gift_id; pet_id may be null.
     */
    @o0OoOo0_2("/member-asset/v1/use_gift")
    fun useGift(
        @o000000O_2("gift_id") giftId: Int,
        @o000000O_2("gift_count") giftCount: Int,
        @o000000O_2("pet_id") petId: String?
    ): Call<ResponseBaseBean<UseItemWrapper>>

}
