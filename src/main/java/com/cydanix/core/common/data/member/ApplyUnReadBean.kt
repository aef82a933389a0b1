package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

/**
 * @description: 申请未读数相关
 */
class ApplyUnReadBean : BaseBean() {

    /**
     * 待查看新增梯友数量，小红点
     */
    var follow_unread: Int? = null

    /**
     * 收到的梯友申请未读数量，小红点
     */
    var close_friend_unread: Int? = null

    /**
     * 默契爱恋申请数量，小红点
     */
    var intimacy_apply_unread: Int? = null

}
