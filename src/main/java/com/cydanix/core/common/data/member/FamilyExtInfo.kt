/*
 * Extended family data nested under Family.ext: grade details, asset total, daily and weekly rank,
 * and nameplates.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

class FamilyExtInfo : BaseBean() {
    var family_grade: FamilyGrade? = null
    var family_assets: Int? = 0
    var family_rank_week: Int? = 0
    var family_rank_day: Int? = 0
    var nameplates: String? = null
}
