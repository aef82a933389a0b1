/*
 * Store item with a shopping uid that can copy its uid, price and cost type onto a pet food bean.
 */
package com.altaza.store.bean

import com.altaza.cocos.bean.PetFoodBean

import com.google.gson.annotations.SerializedName

class ShopStoreItem : StoreItem() {
    @SerializedName("shopping_uid")
    var shoppingUid: Int = 0

    /**
     * Overwrites these three fields on the given bean in place and leaves its other fields
     * untouched.
     */
    fun inflatePetFootBean(bean: PetFoodBean) {
        bean.shoppingUid = shoppingUid
        bean.price = price
        bean.costType = costType
    }
}
