/*
 * Wraps one nullable notice string, with @Keep preserving the class.
 */
package com.cydanix.feature.config.bean

import androidx.annotation.Keep

@Keep
class LiveRoomNotice {
    var one_notice: String? = null
}
