/*
 * Holds one room label, exposed to Java as a plain field.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

class RoomTag : BaseBean() {
    @JvmField
    var label: String? = null
}
