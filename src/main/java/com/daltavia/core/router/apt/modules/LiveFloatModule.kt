/*
 * Registers the live float panel. getMeta returns a new RouteTable with one fragment route and the
 * injection class for that same fragment.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.loader.InjectionInfo
import app.router.loader.RouteInfo
import app.router.loader.RouteTable
import com.misarix.live.magnet.LiveFloatViewFragment
import com.misarix.live.magnet.LiveFloatViewFragmentInjection
import com.daltavia.core.router.constant.RouteType

@Keep
class LiveFloatModule : IModule {
    override fun getMeta(): RouteTable {
        val table = RouteTable()
        table.version = -1
        table.routes["/live/float/panel"] = RouteInfo("/live/float/panel", RouteType.FRAGMENT, LiveFloatViewFragment::class.java)
        // The key must stay equal to LiveFloatViewFragment's qualified name. It is a literal, so
        // moving the class to another package means editing it.
        table.injections["com.misarix.live.magnet.LiveFloatViewFragment"] = InjectionInfo(LiveFloatViewFragment::class.java, LiveFloatViewFragmentInjection::class.java)
        return table
    }
}
