/*
 * Extra room data that holds an optional game category card.
 */
package com.cydanix.core.common.data.live

import com.torrato.core.common.bean.BaseBean

class MomentLiveExtBean : BaseBean() {
    var game_card: PublicLiveCategoryBean?= null
}
