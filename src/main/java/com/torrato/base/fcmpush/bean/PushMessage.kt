/*
 * Holds one push message as a mutable data class in which every property has a default, so it can
 * be built with no arguments.
 */
package com.torrato.base.fcmpush.bean

import androidx.annotation.Keep

@Keep
data class PushMessage(
    var type: String? = null,
    var action: String? = null,
    var push_request_id: String? = null,
    var notify_id: Int = 0,
    var intentType: String? = null,
    var title: String? = null,
    var content: String? = null,
    var image: String? = null,
    var url: String? = null,
    var logourl: String? = null,
    var timeStamp : Long = 0,
    var tag: Int = 0,
    var top: Boolean = false,
)
