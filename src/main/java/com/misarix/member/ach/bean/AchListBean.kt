package com.misarix.member.ach.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as JsonField

class AchListBean : BaseBean() {
    @JsonField("achv_id")
    var achvId: Long = 0

    @JsonField("achv_count")
    var achvCount: Int = 0

    @JsonField("achv_progress")
    var achvProgress: Int = 0

    /**
     * Stays 0 when the JSON omits "target_progress", so do not divide by it without a check.
     */
    @JsonField("target_progress")
    var targetProgress: Int = 0

    @JsonField("created_at")
    var createdAt: Long = 0
}
