/*
 * Holds default nickname lists and avatar strings per sex, as fetchDefaultResources returns them
 * and loadDefaults passes them on.
 */
package com.torrato.feature.login.register.bean

import com.torrato.core.common.bean.BaseBean

class RegResBean : BaseBean() {
    var def_nicknames_male: List<String>? = null
    var def_nicknames_female: List<String>? = null
    var def_avatar_male: String? = null
    var def_avatar_female: String? = null
}
