package com.altaza.cocos.bean

import OooO0o0.OooOOO0.OooO0Oo.o00000OO.OooO0OO_2
import com.app.data.model.base.BaseBean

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
