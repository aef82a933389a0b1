/*
 * Holds nullable description strings for the wallet balances, the tips, the coin balance and the
 * two guard rules texts; each one stays null until it is filled.
 */
package com.cydanix.feature.config.bean

import com.torrato.mvvm.BaseModel

class CoinConfig : BaseModel(0) {
    var wallet_withdraw_balance_descrip: String? = null
    var wallet_unsettled_balance_descrip: String? = null
    var wallet_withdraw_tips_descrip: String? = null
    var coin_balance_descrip: String? = null
    var wallet_score_tips_descrip: String? = null


    var guard_rules_descrip: String? = null
    var guard_rules_descrip2: String? = null
}
