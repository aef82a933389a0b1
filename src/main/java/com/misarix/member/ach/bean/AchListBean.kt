/*
 * Gson-mapped progress record for one achievement, keyed by achv_id, with its count, current and
 * target progress, and creation time.
 */
package com.misarix.member.ach.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class AchListBean : BaseBean() {
    @SerializedName("achv_id")
    var achvId: Long = 0

    @SerializedName("achv_count")
    var achvCount: Int = 0

    @SerializedName("achv_progress")
    var achvProgress: Int = 0

    @SerializedName("target_progress")
    var targetProgress: Int = 0

    @SerializedName("created_at")
    var createdAt: Long = 0
}
