package com.torrato.feature.login.register.ui.sex

import androidx.annotation.StringRes

/**
 * 简单性别选项，可在运行时更新选中状态
 */
class SexOption(
    val value: Int,
    @StringRes val labelRes: Int,
    var selected: Boolean
)
