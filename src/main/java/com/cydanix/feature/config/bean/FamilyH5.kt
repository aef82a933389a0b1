/*
 * Holds nullable strings for the family day rank, the week rank and the asset entries.
 */
package com.cydanix.feature.config.bean

import com.torrato.mvvm.BaseModel

class FamilyH5 : BaseModel(0) {
    var family_day_rank: String? = null
    var family_week_rank: String? = null
    var family_asset: String? = null
}
