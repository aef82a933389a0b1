/*
 * Carries RTC stream settings: connection type, channel, token, pull and push addresses, and video
 * size, frame rate and bitrate.
 */
package com.cydanix.core.common.data.member

import androidx.annotation.Keep
import com.torrato.core.common.bean.BaseBean

@Keep
class RtcServerBean : BaseBean() {
    //pull_url	rtc 拉流地址,字符串
    //push_url	rtc 推流地址,字符串
    var rtc_type: Int = 1
    var which: String? = null
    var channel_id: String? = null
    var access_token: String? = null
    var pull_url: String? = null
    var push_url: String? = null
    var width: Int = 0
    var height: Int = 0
    var frame_rate: Int = 0
    var bitrate: Int = 0

}
