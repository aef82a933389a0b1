/*
 * Carries a message text and a URL that Gson fills from the "msg" and "oss_url" JSON keys.
 */
package com.altaza.cocos.bean

import com.google.gson.annotations.SerializedName
import com.torrato.core.common.bean.BaseBean

class BubbleData : BaseBean() {

    @field:SerializedName("msg")
    var content: String? = null

    @field:SerializedName("oss_url")
    var ossUrl: String? = null

}
