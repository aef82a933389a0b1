/*
 * Gson wrapper that reads the achv_config array into a list of achievement configuration entries.
 */
package com.misarix.member.ach.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class AchConfigWrapper : BaseBean() {
    @SerializedName("achv_config")
    var achConfig: List<AchConfigBean>? = null
}
