/*
 * Bean of per-user on/off switches, each nullable but starting as false.
 */
package com.cydanix.msg.msg_api.conversation.bean

import com.torrato.core.common.bean.BaseBean

class UserSetting : BaseBean() {
    //开场白
    var switch_prologue_male: Boolean? = false

    var switch_personalized_recommendation: Boolean? = false
    var no_disturb: Boolean? = false

    // 好友推荐-朋友的朋友
    var recommend_second_degree: Boolean? = false
}
