package com.cydanix.feature.report.bean

import com.torrato.core.common.bean.BaseBean
import java.util.ArrayList

/**
 * A node in a tree of report options, where subs holds nested child options.
 */
class ReportData : BaseBean() {

    /**
     * The selection flag that ReportCenterAdapter reads for selected state and text color.
     */
    var isChecked = false
    var cid: String? = null
    var title: String? = null
    var subs: ArrayList<ReportData>? = null
}
