/*
 * Returns a new RouteTable holding one fragment route, /feedback/report_center, plus the matching
 * injector for ReportCenterFragment. It adds no consumers.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.loader.InjectionInfo
import app.router.loader.RouteInfo
import app.router.loader.RouteTable
import com.cydanix.feature.report.ReportCenterFragment
import com.cydanix.feature.report.ReportCenterFragmentInjection
import com.daltavia.core.router.constant.RouteType

/**
 * ReportModule
 *
 * 举报库单独路由
 */
@Keep
class ReportModule : IModule {

    /**
     * 提供路由对应表
     */
    override fun getMeta(): RouteTable? {
        val table = RouteTable()

        table.version = -1
        
        table.routes.put("/feedback/report_center", RouteInfo("/feedback/report_center", RouteType.FRAGMENT, ReportCenterFragment::class.java))
        
        // The key is the fully qualified name of ReportCenterFragment, the same class the route
        // above points to, so a package move means editing this string as well.
        table.injections.put("com.cydanix.feature.report.ReportCenterFragment", InjectionInfo(
            ReportCenterFragment::class.java, ReportCenterFragmentInjection::class.java))
        
        return table
    }
}
