/*
 * Invite toggle with a channel and two flags, defaulting false; @Keep stops shrinking from
 * renaming it.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

import androidx.annotation.Keep

@Keep
class SetItemInviteToggle(
    var is_open: Boolean? = false,//后台是否配置了开关
    var tt_channel: String? = "",
    var tt_open: Boolean? = false//是否开启
) : BaseBean()
