/*
 * Image message; Gson maps the JSON id key to image_id.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.torrato.core.common.bean.BaseBean

import com.google.gson.annotations.SerializedName

import text.utils.StringUtils

class Image : BaseBean() {
    var content: String? = null
    @SerializedName("id")
    var image_id: String? = null
    var risk_content: String? = null

    /**
     * Returns risk_content unless StringUtils.isNullLiteral(risk_content) is true, in which case
     * it returns content.
     */
    fun getUrl(): String? {
        return if (StringUtils.isNullLiteral(risk_content)) {
            content
        } else {
            risk_content
        }
    }
}
