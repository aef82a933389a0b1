package com.cydanix.feature.config.bean

import com.core.base.data.bean.BaseModel

class FamilyFightingLevelRes : BaseModel() {
    /**
     * Both resources are nullable, so each fighting level can leave either one out.
     */
    var family_bg: String? = null
    var name_plate: String? = null
}
