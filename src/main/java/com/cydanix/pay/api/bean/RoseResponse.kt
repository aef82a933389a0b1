/*
 * Carries a single nullable Long total_count that starts at 0.
 */
package com.cydanix.pay.api.bean

import com.torrato.core.common.bean.BaseBean

class RoseResponse : BaseBean(){
    var total_count:Long? = 0
}
