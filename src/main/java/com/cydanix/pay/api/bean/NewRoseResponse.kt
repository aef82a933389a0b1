/*
 * Carries two nullable Long values, gold and unsettled_gold, both starting at 0.
 */
package com.cydanix.pay.api.bean

import com.torrato.core.common.bean.BaseBean

class NewRoseResponse : BaseBean(){
    var unsettled_gold: Long? = 0
    var gold  : Long? = 0
}
