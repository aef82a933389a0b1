/*
 * Gson-mapped configuration for one achievement: its id, text and icons.
 */
package com.misarix.member.ach.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class AchConfigBean : BaseBean() {
    var id: Long = 0
    var desc: String? = null
    var title: String? = null
    var icon: String? = null

    @SerializedName("undone_icon")
    var undoneIcon: String? = null

    /**
     * The JSON key target is read into totalCount.
     */
    @SerializedName("target")
    var totalCount: Int = 0
}
