/*
 * Handles the screenshot result path by forwarding the call's route to onReceiveCaptureComplete.
 * When the route is null, consumeCall returns early and nothing is forwarded. consume yields Unit
 * either way.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteCall
import com.torrato.friend.MeowFriendModule
import router.base.SchemaPatternConsumer

@Keep
class MeowFriendModuleOnReceiveCaptureCompleteConsumer : SchemaPatternConsumer(schema = "", path = "/meow/screenshot/result") {

    override fun consume(call: RouteCall<*>): Any? {
        return consumeCall(call)
    }

    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }

    fun consumeCall(call: RouteCall<*>) {
        MeowFriendModule.onReceiveCaptureComplete(call.route ?: return)
    }

}
