/*
 * Groups the family H5 links with a HashMap of fighting level resources keyed by string.
 */
package com.cydanix.feature.config.bean

import com.torrato.mvvm.BaseModel

import java.util.HashMap

class FamilyAppConfig : BaseModel(0) {
    var family_h5: FamilyH5? = null
    var family_fighting_level_res: HashMap<String, FamilyFightingLevelRes>? = null
}
