/*
 * A reward drop with count, icon and name; without SerializedName, JSON keys must match these
 * capitalized names.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

class DropItem : BaseBean() {
    var RewardNum: Int? = 0
    var Icon: String? = null
    var RewardName: String? = null
}
