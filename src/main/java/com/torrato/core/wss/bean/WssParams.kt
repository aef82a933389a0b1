/*
 * Carries the room id, which the heartbeat factory sends, falling back to an empty string when
 * null.
 */
package com.torrato.core.wss.bean

import com.torrato.core.common.bean.BaseBean

class WssParams : BaseBean() {
    var room_id: String? = null
}
