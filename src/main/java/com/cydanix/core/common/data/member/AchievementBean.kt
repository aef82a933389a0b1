/*
 * Gson model for a member's achievement; experience and level default to 0 when absent, while the
 * level colour stays null.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class AchievementBean : BaseBean() {
    @SerializedName("achv_exp")
    var achieveExp: Int = 0
    @SerializedName("achv_level")
    var achieveLv: Int = 0
    @SerializedName("level_color")
    var levelColor: String? = null
}
