/*
 * Holds a birth date as separate year, month and day, each defaulting to 0.
 */
package com.torrato.feature.login.register.bean

import com.torrato.core.common.bean.BaseBean

class BirthDayBean(
    var year: Int? = 0,
    var month: Int? = 0,
    var day: Int? = 0
) : BaseBean()
