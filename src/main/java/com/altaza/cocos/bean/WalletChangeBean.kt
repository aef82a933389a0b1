/*
 * Carries a single gold amount, which stays 0 until it is set.
 */
package com.altaza.cocos.bean

import com.torrato.core.common.bean.BaseBean

class WalletChangeBean : BaseBean() {
    var gold = 0
}
