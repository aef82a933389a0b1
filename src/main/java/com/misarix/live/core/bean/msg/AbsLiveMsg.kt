/*
 * Base for live messages; each subclass overrides msgType with its own fixed type string.
 */
package com.misarix.live.core.bean.msg

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

abstract class AbsLiveMsg : BaseBean() {

    @field:SerializedName("msg_type")
    open val msgType: String = ""
}
