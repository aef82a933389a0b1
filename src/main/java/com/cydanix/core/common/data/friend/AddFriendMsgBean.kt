/*
 * Holds the target and member ids of an add-friend message, read from snake_case JSON keys.
 */
package com.cydanix.core.common.data.friend

import com.torrato.core.common.bean.BaseBean

import com.google.gson.annotations.SerializedName

class AddFriendMsgBean : BaseBean() {
    @SerializedName("target_id")
    var targetId = 0

    @SerializedName("member_id")
    var memberId = 0
}
