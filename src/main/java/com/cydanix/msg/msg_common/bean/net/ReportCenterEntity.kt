/*
 * Holds a tree of report categories, where each ReportData may nest child categories in subs,
 * recursively.
 */
package com.cydanix.msg.msg_common.bean.net

import com.torrato.core.common.bean.BaseBean

class ReportCenterEntity : BaseBean() {
    var list: ArrayList<ReportData>? = null

    class ReportData :BaseBean(){
        var cid: String? = null
        var title: String? = null
        var subs: ArrayList<ReportData>? = null

        /**
         * Selection state kept per category node; starts false.
         */
        var isChecked: Boolean = false
    }
}
