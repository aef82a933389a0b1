/*
 * Handles the audit-status settings path by passing the call's route to gotoPhoneAuthentication,
 * even when that route is null. consume yields Unit because consumeCall returns no value.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import audit.AuDitStausUtils
import app.route.RouteCall
import router.base.SchemaPatternConsumer

@Keep
class AuDitStausUtilsGotoPhoneAuthenticationConsumer : SchemaPatternConsumer(schema = "", path = "/settings/auditStatus") {

    override fun consume(call: RouteCall<*>): Any? {
        return consumeCall(call)
    }

    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }

    fun consumeCall(call: RouteCall<*>) {
        AuDitStausUtils.gotoPhoneAuthentication(call.route)
    }

}
