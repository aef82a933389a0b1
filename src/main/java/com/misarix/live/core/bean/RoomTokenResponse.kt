/*
 * Carries a token string and an isRefresh flag that Gson skips as transient.
 */
package com.misarix.live.core.bean

import com.torrato.core.common.bean.BaseBean

class RoomTokenResponse : BaseBean() {

    var token: String? = null

    @Transient
    var isRefresh: Boolean = false
}
