/*
 * Holds an id and two integer codes, scene_type and status, each exposed to Java as a plain field.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

class LiveStatus : BaseBean() {
    @JvmField
    var id: String? = null
    @JvmField
    var scene_type = 0
    @JvmField
    var status = 0

}
