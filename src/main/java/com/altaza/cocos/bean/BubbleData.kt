package com.altaza.cocos.bean

import com.google.gson.annotations.SerializedName as OooO0OO_2
import com.torrato.core.common.bean.BaseBean

class BubbleData : BaseBean() {

    /**
     * Maps the "msg" field of the serialized payload onto content; the key name must match the
     * wire format.
     */
    @field:OooO0OO_2("msg")
    var content: String? = null

    @field:OooO0OO_2("oss_url")
    var ossUrl: String? = null

}
