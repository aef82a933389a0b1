/*
 * Holds one level's background and name plate strings for the map in FamilyAppConfig.
 */
package com.cydanix.feature.config.bean

import com.torrato.mvvm.BaseModel

class FamilyFightingLevelRes : BaseModel(0) {
    var family_bg: String? = null
    var name_plate: String? = null
}
