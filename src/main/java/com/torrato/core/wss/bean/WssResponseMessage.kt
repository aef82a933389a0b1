/*
 * Shape of an inbound message: type, unique id, send and receive timestamps defaulting to 0, and
 * an untyped data payload.
 */
package com.torrato.core.wss.bean

import com.torrato.core.common.bean.BaseBean

class WssResponseMessage : BaseBean() {

    var type: String? = null
    var uniqueId: String? = null

    var send_timestrap: Long = 0L
    var receive_timestrap: Long = 0L

    var data: Any? = null
}
