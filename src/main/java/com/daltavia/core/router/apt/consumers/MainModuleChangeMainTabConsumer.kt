/*
 * Handles the main-tab path by switching the main tab with the call's required route. consume
 * yields Unit because consumeCall returns no value.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteCall
import com.cydanix.MainTabRouter
import router.base.SchemaPatternConsumer

@Keep
class MainModuleChangeMainTabConsumer : SchemaPatternConsumer(schema = "", path = "/main/main_tab") {

    override fun consume(call: RouteCall<*>): Any? {
        return consumeCall(call)
    }

    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }

    fun consumeCall(call: RouteCall<*>) {
        MainTabRouter.changeMainTab(call.requireRoute())
    }

}
