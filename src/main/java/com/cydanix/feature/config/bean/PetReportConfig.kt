/*
 * Wraps the top-level list of report options.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

import java.util.ArrayList

class PetReportConfig : BaseBean() {
    var list: ArrayList<PetChatReportOption>? = null
}
