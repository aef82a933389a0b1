/*
 * Mutable holder for an optional type code, target id and scene, all starting null.
 */
package com.cydanix.msg.msg_common.bean

import com.torrato.core.common.bean.BaseBean

class FollowTargetBody : BaseBean() {
    var type: Int? = null
    var target_id: String? = null
    var scene: String? = null
}
