/*
 * Handles the square chat cache path by forwarding the call's route to switchSquareStatus. When
 * the route is null, consumeCall returns early and no switch happens. consume yields Unit either
 * way.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteCall
import com.altaza.square.chat.SquareChatManager
import router.base.SchemaPatternConsumer

@Keep
class SquareChatModuleSwitchCocosSquareStatusConsumer : SchemaPatternConsumer(schema = "", path = "/meow/square/cache/chat_model") {

    override fun consume(call: RouteCall<*>): Any? {
        return consumeCall(call)
    }

    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }

    fun consumeCall(call: RouteCall<*>) {
        SquareChatManager.switchSquareStatus(call.route ?: return)
    }

}
