/*
 * Hands each matching route to AppRoute.navigate and returns its result, or returns null without
 * navigating when the call has no route. Its priority of 1 differs from the Int.MAX_VALUE the
 * other consumers here return.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteCall
import com.cydanix.routing.AppRoute
import router.base.SchemaPatternConsumer

@Keep
class AppRouteNavigateConsumer : SchemaPatternConsumer(schema = "", path = "/.+") {

    override fun consume(call: RouteCall<*>): Any? {
        return AppRoute.navigate(call.route ?: return null)
    }

    override fun getPriority(): Int {
        return 1
    }

}
