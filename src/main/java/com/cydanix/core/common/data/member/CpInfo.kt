/*
 * Pairs a member with a gift and a mount, both typed as Gift, plus an intimacy score and two
 * icons.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.gift.Gift

class CpInfo : BaseBean() {
    var member: Member? = null
    var gift: Gift? = null
    var mount: Gift? = null

    var intimacy_score: Int = 0

    /**
     * Icons default to empty strings, not null.
     */
    var intimacy_score_icon: String = ""
    var intimacy_score_icon2: String = ""
}
