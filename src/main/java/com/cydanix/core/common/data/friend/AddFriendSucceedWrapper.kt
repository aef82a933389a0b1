package com.cydanix.core.common.data.friend

import com.torrato.core.common.bean.BaseBean

import com.google.gson.annotations.SerializedName as JsonName

class AddFriendSucceedWrapper : BaseBean() {

    /**
     * Only successData carries the payload; msgType is left null when the key is missing.
     */
    @JsonName("msgType")
    var msgType: String? = null

    @JsonName("success_data")
    var successData: AddFriendMsgBean? = null
}
