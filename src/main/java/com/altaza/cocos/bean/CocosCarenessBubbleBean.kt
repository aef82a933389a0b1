/*
 * Wraps one nullable chat message under the bubble_data key and holds nothing else.
 */
package com.altaza.cocos.bean

import com.torrato.core.common.bean.BaseBean
import com.cydanix.msg.pet.bean.ChatMsgBean
import com.google.gson.annotations.SerializedName

class CocosCarenessBubbleBean : BaseBean(){
    @field:SerializedName(value = "bubble_data")
    var bubbleData: ChatMsgBean? = null
}
