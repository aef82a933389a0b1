/*
 * Plain holder of level, counts and progress, each defaulting to zero.
 */
package com.misarix.member.ach.bean

import com.torrato.core.common.bean.BaseBean

class AchHeadBean : BaseBean() {
    var level: Int = 0
    var current: Int = 0
    var total: Int = 0
    var progress: Int = 0
}
