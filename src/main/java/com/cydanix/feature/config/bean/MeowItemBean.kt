package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as OooOOOO_2

/**
 * Description:    掌心藏娇item
 */
class MeowItemBean : BaseBean() {
    /**
     * The annotated fields map the server keys shown.
     */
    var id = 0
    @OooOOOO_2("icon")
    var iconPath: String? = null
    /**
     * The name and description hold keys rather than display text.
     */
    @OooOOOO_2("name")
    var nameKey: String? = null
    var price = 0
    var quality = 0
    @OooOOOO_2("gifts_desc")
    var giftDesKey: String? = null
    var property: String? = null
}
