/*
 * Data holder for a code, a umid string and a success string.
 */
package com.cydanix.risky.bean

import com.torrato.core.common.bean.BaseBean

class UmidBean : BaseBean() {
    var code: Int? = null
    var umid: String = ""
    var success: String? = null
}
