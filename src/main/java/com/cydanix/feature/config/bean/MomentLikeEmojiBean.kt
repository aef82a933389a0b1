/*
 * Describes a like emoji with image and SVGA animation URLs, plus a flag, false by default,
 * marking whether the big animation should play.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class MomentLikeEmojiBean : BaseBean() {
    var id: Int? = null
    var name: String? = null
    var url: String? = null
    var svga_url: String? = null
    var big_svga_url: String? = null
    var is_shouldShow_big_svga: Boolean? = false // 标识是否需要播放大的动画
}
