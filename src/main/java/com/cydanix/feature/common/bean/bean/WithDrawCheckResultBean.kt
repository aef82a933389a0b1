/*
 * Holds withdrawal check figures with preset defaults. availableWithDrawMoney is worked out from
 * money and max_money on each read, not taken from a stored value.
 */
package com.cydanix.feature.common.bean.bean

import com.torrato.core.common.bean.BaseBean

class WithDrawCheckResultBean : BaseBean() {
    var cash_count: Int? = -1
    var max_money: Int? = 10
    var min_money: Int? = 2
    var money: Int? = 0

    // The withdrawable amount is capped at max_money
    var availableWithDrawMoney: Int? = 0
        get() {
            // A null money or max_money is compared as 0. For example, money 15 with max_money 10
            // gives 10, and money 5 gives 5.
            return if (money ?: 0 >= max_money ?: 0) {
                max_money
            } else {
                money
            }
        }
}
