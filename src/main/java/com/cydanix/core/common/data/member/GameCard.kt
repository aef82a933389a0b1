/*
 * Data class pairing two card objects with a tag id and type; every property must be passed in.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

data class GameCard(
    var game_card: GameCardX?,
    var tag_id: Int?,
    var tag_type: Int?,
    var tt_card: TtCardBean?
) : BaseBean()
