/*
 * Holds a nullable pledge string, exposed to Java as a plain field; the class is open, so it can
 * be subclassed.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

open class Love : BaseBean() {
    @JvmField
    var pledge: String? = null
}
