/*
 * Base bean holding a user's mid and channel id, both null until set.
 */
package com.misarix.rtc.core.bean

import com.torrato.core.common.bean.BaseBean

open class RtcUser : BaseBean() {
    var mid: String? = null
    var channelId: String? = null
}
