/*
 * Holds one progress increment, which Gson maps to add_progress; it defaults to 0.
 */
package com.misarix.msg.topic.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class TopicProgressBean : BaseBean() {
    @SerializedName("add_progress")
    var addProgress: Int = 0
}
