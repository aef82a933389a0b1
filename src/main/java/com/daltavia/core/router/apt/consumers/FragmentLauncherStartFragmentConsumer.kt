/*
 * Handles the fragment schema by passing the call's required route to
 * ContainerLauncher.startRoute. Whatever startRoute returns becomes the consume result.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteCall
import router.base.SchemaPatternConsumer
import app.container.ContainerLauncher

@Keep
class FragmentLauncherStartFragmentConsumer : SchemaPatternConsumer(schema = "fragment", path = ".+") {

    override fun consume(call: RouteCall<*>): Any? {
        return ContainerLauncher.startRoute(call.requireRoute())
    }

    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }

}
