/*
 * Registers the two media fragments, crop and preview, in a new RouteTable that getMeta returns.
 * Each gets a route under /media and an injector keyed by its fully qualified class name, and one
 * consumer class is added as well.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.loader.ConsumerInfo
import app.router.loader.InjectionInfo
import app.router.loader.RouteInfo
import app.router.loader.RouteTable
import com.torrato.core.uikit.component.UiKitMediaCropFragment
import com.torrato.core.uikit.component.UiKitMediaCropFragmentInjection
import com.torrato.core.uikit.component.UiKitMediaPreviewFragment
import com.torrato.core.uikit.component.UiKitMediaPreviewFragmentInjection
import com.daltavia.core.router.apt.consumers.FragmentLauncherStartFragmentConsumer
import com.daltavia.core.router.constant.RouteType

/**
 * 本地生成组件间 自动路由
 *
 */
@Keep
class UikitModule : IModule {
    /**
     * 提供路由对应表
     *
     * @return RouteTable对象
     */
    override fun getMeta(): RouteTable? {
        val table = RouteTable()

        table.version = -1

        // 路由的注册
        table.routes.put("/media/crop", RouteInfo("/media/crop", RouteType.FRAGMENT, UiKitMediaCropFragment::class.java))
        // Both media routes use RouteType.FRAGMENT, and each class reappears below as the first
        // value of its InjectionInfo.
        table.routes.put("/media/preview", RouteInfo("/media/preview", RouteType.FRAGMENT, UiKitMediaPreviewFragment::class.java))

        // 参数注入
        table.injections.put("com.torrato.core.uikit.component.UiKitMediaCropFragment", InjectionInfo(UiKitMediaCropFragment::class.java, UiKitMediaCropFragmentInjection::class.java))
        // Each of the two routed fragments has exactly one injector, so adding another media
        // fragment needs an entry in both the routes and the injections sections.
        table.injections.put("com.torrato.core.uikit.component.UiKitMediaPreviewFragment", InjectionInfo(UiKitMediaPreviewFragment::class.java, UiKitMediaPreviewFragmentInjection::class.java))

        // 消费配置数据
        table.consumers.add(ConsumerInfo(FragmentLauncherStartFragmentConsumer::class.java))

        // A new table is returned on every call and is never null, despite the nullable return
        // type.
        return table
    }
}
