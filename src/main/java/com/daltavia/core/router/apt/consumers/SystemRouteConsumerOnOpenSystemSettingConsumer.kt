/*
 * Handles the system setting path by opening system settings with the call's required route.
 * consume yields Unit because consumeCall returns no value.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteCall
import router.base.SchemaPatternConsumer
import app.permission.SystemRouteConsumer

@Keep
class SystemRouteConsumerOnOpenSystemSettingConsumer : SchemaPatternConsumer(schema = "", path = "/system/setting") {

    override fun consume(call: RouteCall<*>): Any? {
        return consumeCall(call)
    }

    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }

    fun consumeCall(call: RouteCall<*>) {
        SystemRouteConsumer.openSystemSetting(call.requireRoute())
    }

}
