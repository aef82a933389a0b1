/*
 * Holds text content plus an addMood count and an item list. Gson maps the JSON keys add_mood and
 * item_info onto them.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.altaza.store.bean.StoreCountItem
import com.torrato.core.common.bean.BaseBean

import com.google.gson.annotations.SerializedName

class FeedOtherBean : BaseBean() {
    var content: String? = null
    @SerializedName("add_mood")
    var addMood: Int = 0
    @SerializedName("item_info")
    var itemList: List<StoreCountItem>? = null
}
