/*
 * Adds no routes or injections. getMeta returns a new RouteTable whose only entry is a single
 * consumer class, with version set to -1 as in the other modules.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.loader.ConsumerInfo
import app.router.loader.RouteTable
import com.daltavia.core.router.apt.consumers.SystemRouteConsumerOnOpenSystemSettingConsumer

/**
 * 本地生成组件间 自动路由
 *
 */
@Keep
class PermissionModule : IModule {
    /**
     * 提供路由对应表
     *
     * @return RouteTable对象
     */
    override fun getMeta(): RouteTable? {
        val table = RouteTable()

        table.version = -1

        // 消费配置数据
        table.consumers.add(ConsumerInfo(SystemRouteConsumerOnOpenSystemSettingConsumer::class.java))

        return table
    }
}
