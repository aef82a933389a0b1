/*
 * Audio clip holding a URL and a duration, exposed to Java as plain fields.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

class AudioSign: BaseBean() {
    @JvmField
    var url: String? = null
    @JvmField
    var duration: Int? = 0
}
