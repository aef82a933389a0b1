/*
 * Nullable update level and rate flag, carried as a BaseBean subclass.
 */
package com.core.update.bean

import com.torrato.core.common.bean.BaseBean

data class UpdateSettingBean(
    val update_level: Int? = null,
    val update_rate: Boolean? = null,
) : BaseBean()
