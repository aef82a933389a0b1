/*
 * Wraps an add-friend success reply: a message type string plus the nested AddFriendMsgBean under
 * success_data.
 */
package com.cydanix.core.common.data.friend

import com.torrato.core.common.bean.BaseBean

import com.google.gson.annotations.SerializedName

class AddFriendSucceedWrapper : BaseBean() {

    @SerializedName("msgType")
    var msgType: String? = null

    @SerializedName("success_data")
    var successData: AddFriendMsgBean? = null
}
