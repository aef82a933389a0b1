/*
 * Describes a gift count option: a number that defaults to 1, plus an optional display name.
 */
package com.cydanix.feature.config.bean

import com.torrato.mvvm.BaseModel

class GiftNumSelectItem(
    var num: Int? = 1,
    var name: String? = null
) : BaseModel(0) {
    companion object {
    }
}
