/*
 * Handles the local-info refresh path by calling refreshLocalInfo without reading the route, so
 * every matching call triggers a refresh. consume yields Unit.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteCall
import com.cydanix.member.api.MemberMineModule
import router.base.SchemaPatternConsumer

@Keep
class MemberMineModuleRefreshLocalInfoConsumer : SchemaPatternConsumer(schema = "", path = "/refresh/local/info") {

    override fun consume(call: RouteCall<*>): Any? {
        return consumeCall(call)
    }

    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }

    fun consumeCall(call: RouteCall<*>) {
        MemberMineModule.refreshLocalInfo()
    }

}
