/*
 * Text entry whose serialized "id" key Gson maps onto text_id.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.torrato.core.common.bean.BaseBean

import com.google.gson.annotations.SerializedName

class Text : BaseBean() {
    @SerializedName("id")
    var text_id: String? = null
    var content: String? = null
}
