/*
 * Accumulates one page's inflate records; each addViewInflateData appends the record and adds its
 * cost, so views of 3 ms and 5 ms give costTime 8.
 */
package com.torrato.apm.core.tools.monitor.experiments.inflate

import com.torrato.apm.core.tools.monitor.base.BaseData

class PageInflateData : BaseData() {
    var pageName: String? = null
    var costTime: Long = 0
    var viewInflateDatas = ArrayList<ViewInflateData>()

    fun addViewInflateData(viewInflateData: ViewInflateData) {
        viewInflateDatas.add(viewInflateData)
        costTime += viewInflateData.costTime
    }
}
