/*
 * Registers the pet report screen. getMeta makes a new RouteTable, takes local references to its
 * routes, injections and consumers, fills each one, and returns the table. The route points at
 * MeowPetReportFragment, while the injector is registered for MeowPetReportContentFragment.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.loader.ConsumerInfo
import app.router.loader.InjectionInfo
import app.router.loader.RouteInfo
import app.router.loader.RouteTable
import com.altaza.msg.report.MeowPetReportContentFragment
import com.altaza.msg.report.MeowPetReportContentFragmentInjection
import com.altaza.msg.report.MeowPetReportFragment
import com.daltavia.core.router.apt.consumers.MeowPetReportModuleReportLoveMsgConsumer
import com.daltavia.core.router.constant.RouteType

@Keep
class MsgReportModule : IModule {
    override fun getMeta(): RouteTable? {
        val routeTable = RouteTable()

        // Uses the same version value as the other modules here, set before any entries are added.
        routeTable.version = -1

        // 路由表数据
        val routes = routeTable.routes
        // 注入逻辑
        val injections = routeTable.injections
        // 消费者
        val consumers = routeTable.consumers

        // 路由的注册
        routes.put("/msg/pet/report", RouteInfo("/msg/pet/report", RouteType.FRAGMENT, MeowPetReportFragment::class.java))

        // 参数注入
        injections.put("com.altaza.msg.report.MeowPetReportContentFragment",InjectionInfo(MeowPetReportContentFragment::class.java,MeowPetReportContentFragmentInjection::class.java))


        // 消费者
        consumers.add(ConsumerInfo(MeowPetReportModuleReportLoveMsgConsumer::class.java))

        return routeTable
    }
}
