/*
 * Gson-mapped response holding the achievement progress list plus the level, the experience and
 * the experience needed to level up, each read from an achv_ key.
 */
package com.misarix.member.ach.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class AchListWrapper : BaseBean() {
    @SerializedName("achv_list")
    var achList: List<AchListBean>? = null

    @SerializedName("achv_level")
    var achLevel: Int = 0

    @SerializedName("achv_exp")
    var achExp: Int = 0

    @SerializedName("achv_level_up_exp")
    var achLevelUpExp: Int = 0
}
