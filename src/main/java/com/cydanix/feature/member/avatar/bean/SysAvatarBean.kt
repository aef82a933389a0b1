/*
 * Bean of three nullable string lists, each starting empty; @Keep protects it from code shrinking.
 */
package com.cydanix.feature.member.avatar.bean

import androidx.annotation.Keep
import com.torrato.core.common.bean.BaseBean

@Keep
class SysAvatarBean : BaseBean() {
    var celebrity: List<String>? = emptyList()
    var sprout: List<String>? = emptyList()
    var comic: List<String>? = emptyList()
}
