/*
 * Photo record from JSON whose id only Gson or this class can set; toString prints status, url and
 * id.
 */
package com.cydanix.core.common.data.member

import com.google.gson.annotations.SerializedName
import com.torrato.core.common.bean.BaseBean

class MomentPhoto : BaseBean() {
    var status = 0
    var url: String? = null

    @SerializedName("id")
    var id: String? = null
        private set

    override fun toString(): String {
        return "Photo [status=$status, url=$url, id=$id]"
    }
}
