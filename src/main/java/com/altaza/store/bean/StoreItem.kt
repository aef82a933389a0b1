/*
 * Base store item with an item id, a price and a cost type, which the badge, shop and count items
 * extend.
 */
package com.altaza.store.bean

import com.torrato.core.common.bean.BaseBean

import com.google.gson.annotations.SerializedName

open class StoreItem : BaseBean() {
    /**
     * costType holds one of these codes, and new items default to the coin type.
     */
    companion object {
        const val COST_TYPE_COIN: Int = 0
        const val COST_TYPE_MEOW: Int = 1
    }

    @SerializedName("cost_type")
    var costType: Int = COST_TYPE_COIN

    @SerializedName("item_id")
    var itemId: Int = 0

    var price: Int = 0
}
