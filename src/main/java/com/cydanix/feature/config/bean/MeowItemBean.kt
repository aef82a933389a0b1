/*
 * Describes one item: numeric id, price and quality, plus icon path, name key, gift description
 * key and property, with JSON names mapped where they differ.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Description:    掌心藏娇item
 */
class MeowItemBean : BaseBean() {
    var id = 0
    @SerializedName("icon")
    var iconPath: String? = null
    @SerializedName("name")
    var nameKey: String? = null
    var price = 0
    var quality = 0
    @SerializedName("gifts_desc")
    var giftDesKey: String? = null
    var property: String? = null
}
