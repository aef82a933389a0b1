package com.cydanix.core.common.data.keepsake

import com.torrato.core.common.bean.BaseBean

//礼物弹窗-》是否发送了CP申请事件
data class KeepsakeDialogSendCpEvent(
    var action: Int = 0,
    var hasAccept : Boolean = false,//是否同意了
    var sendApplySuccess : Boolean = false,//发出申请是否成功
    var targetId : String? = null
) : BaseBean(){
}
