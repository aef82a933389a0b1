/*
 * Builds a routing table: getMeta creates a new RouteTable, registers one activity route and three
 * fragment routes, maps fragment class names to their Injection classes for argument injection,
 * and adds two consumer classes before returning it. Nothing is kept between calls.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.loader.ConsumerInfo
import app.router.loader.InjectionInfo
import app.router.loader.RouteInfo
import app.router.loader.RouteTable
import com.altaza.cocos.home.MeowMainFragment
import com.altaza.cocos.home.MeowMainFragmentInjection
import com.cydanix.MainActivity
import com.cydanix.forbidden.ForbiddenWordsDialogFragment
import com.cydanix.forbidden.ForbiddenWordsDialogFragmentInjection
import com.daltavia.core.router.apt.consumers.AppRouteNavigateConsumer
import com.daltavia.core.router.apt.consumers.MainModuleChangeMainTabConsumer
import com.daltavia.core.router.constant.RouteType
import misarix.visitor.VisitorMessageBoardFragment
import misarix.visitor.VisitorMessageBoardFragmentInjection

/**
 * 本地生成组件间静态路由
 *
 *
 */
@Keep
class CydanixModule : IModule {
    /**
     * 提供路由对应表
     *
     * @return RouteTable对象
     */
    override fun getMeta(): RouteTable? {
        // A fresh table is built on every call, so callers never share one instance, and this
        // method never returns the null its return type allows.
        val table = RouteTable()

        // Every module here sets version to -1 before adding any entries.
        table.version = -1

        // 路由的注册
        table.routes.put("/", RouteInfo("/", RouteType.ACTIVITY, com.cydanix.MainActivity::class.java))
        // Each path appears twice, as the map key and inside RouteInfo, so renaming a route means
        // changing both strings together.
        table.routes.put("/forbidden/words", RouteInfo("/forbidden/words", RouteType.FRAGMENT, ForbiddenWordsDialogFragment::class.java))
        table.routes.put("/home", RouteInfo("/home", RouteType.FRAGMENT, MeowMainFragment::class.java))
        table.routes.put("/visitor/message", RouteInfo("/visitor/message", RouteType.FRAGMENT, VisitorMessageBoardFragment::class.java))

        // 参数注入 Fragment需要传参的参数
        table.injections["com.altaza.cocos.home.MeowMainFragment"] = InjectionInfo(MeowMainFragment::class.java, MeowMainFragmentInjection::class.java)
        // The key is the fully qualified name of the class passed as the first InjectionInfo
        // argument, so moving or renaming the fragment also requires changing this string.
        table.injections["com.cydanix.forbidden.ForbiddenWordsDialogFragment"] = InjectionInfo(ForbiddenWordsDialogFragment::class.java, ForbiddenWordsDialogFragmentInjection::class.java)
        // This key has no "com." prefix because the class lives in package misarix.visitor; it
        // still equals the fully qualified name.
        table.injections["misarix.visitor.VisitorMessageBoardFragment"] = InjectionInfo(VisitorMessageBoardFragment::class.java, VisitorMessageBoardFragmentInjection::class.java)

        // 消费配置数据

        table.consumers.add(ConsumerInfo(AppRouteNavigateConsumer::class.java))
        table.consumers.add(ConsumerInfo(MainModuleChangeMainTabConsumer::class.java))

        return table
    }
}
