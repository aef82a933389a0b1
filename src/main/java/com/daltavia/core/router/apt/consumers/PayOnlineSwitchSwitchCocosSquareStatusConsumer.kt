/*
 * Handles the buy-rose dialog path by passing the call's route, even when null, to
 * switchCocosSquareStatus. consume yields Unit because consumeCall returns no value.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteCall
import router.base.SchemaPatternConsumer
import pay.PayOnlineSwitch

@Keep
class PayOnlineSwitchSwitchCocosSquareStatusConsumer : SchemaPatternConsumer(schema = "", path = "/meow/pay/buy_rose_dialog") {

    override fun consume(call: RouteCall<*>): Any? {
        return consumeCall(call)
    }

    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }

    fun consumeCall(call: RouteCall<*>) {
        PayOnlineSwitch.switchCocosSquareStatus(call.route)
    }

}
