package com.misarix.member.ach.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as JsonField

class AchListWrapper : BaseBean() {
    /**
     * Null, not empty, when "achv_list" is absent from the response.
     */
    @JsonField("achv_list")
    var achList: List<AchListBean>? = null

    @JsonField("achv_level")
    var achLevel: Int = 0

    @JsonField("achv_exp")
    var achExp: Int = 0

    /**
     * Defaults to 0 when missing, so guard any exp / levelUpExp ratio.
     */
    @JsonField("achv_level_up_exp")
    var achLevelUpExp: Int = 0
}
