/*
 * Selectable age entry that passes type 1 to BaseAgeModel.
 */
package com.torrato.login.captcha.bean

class AgeNormalModel(
    var age: Int,
    var isSelected: Boolean
) : BaseAgeModel(1)
