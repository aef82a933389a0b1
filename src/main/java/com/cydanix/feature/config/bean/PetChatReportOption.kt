/*
 * A report option that nests children in subs, forming a tree of options.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

import java.util.ArrayList

class PetChatReportOption : BaseBean() {
    var cid: String? = null
    var title: String? = null
    var classify: String? = null
    /**
     * Transient, so Gson skips this UI check state.
     */
    @Transient
    var isChecked: Boolean = false

    var subs: ArrayList<PetChatReportOption>? = null
}
