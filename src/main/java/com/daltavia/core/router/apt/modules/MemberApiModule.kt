/*
 * Adds only a consumer to the router. getMeta returns a new RouteTable holding
 * MemberMineModuleRefreshLocalInfoConsumer and leaves routes and injections as a new RouteTable
 * starts them.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.loader.ConsumerInfo
import app.router.loader.RouteTable
import com.daltavia.core.router.apt.consumers.MemberMineModuleRefreshLocalInfoConsumer

@Keep
class MemberApiModule : IModule {
    override fun getMeta(): RouteTable {
        val table = RouteTable()
        table.version = -1
        table.consumers.add(ConsumerInfo(MemberMineModuleRefreshLocalInfoConsumer::class.java))
        return table
    }
}
