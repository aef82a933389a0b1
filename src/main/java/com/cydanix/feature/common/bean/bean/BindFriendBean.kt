/*
 * Carries avatar URLs, nickname, title and apply result text for a friend binding, each nullable,
 * plus a nullable Boolean status.
 */
package com.cydanix.feature.common.bean.bean

import com.torrato.core.common.bean.BaseBean

class BindFriendBean : BaseBean() {
    var self_avatar_url: String? = null
    var target_avatar_url: String? = null
    var title: String? = null
    var apply_result_text: String? = null
    var target_nickname: String? = null
    var status: Boolean? = null
}
