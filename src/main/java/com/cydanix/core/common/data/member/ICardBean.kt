/*
 * Wraps a nullable, mutable list of GameCard entries.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

data class ICardBean(
    var game_card: ArrayList<GameCard>?
): BaseBean()
