package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.loader.ConsumerInfo
import app.router.loader.RouteTable
import com.daltavia.core.router.apt.consumers.AuDitStausUtilsGotoPhoneAuthenticationConsumer

/**
 * Contributes only a consumer, with no routes or injections.
 */
@Keep
class MemberDeleteModule : IModule {
    override fun getMeta(): RouteTable {
        val table = RouteTable()
        table.version = -1
        // The list allows duplicates, so this consumer must be added once only.
        table.consumers.add(ConsumerInfo(AuDitStausUtilsGotoPhoneAuthenticationConsumer::class.java))
        return table
    }
}
