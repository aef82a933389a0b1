/*
 * Adds one route, /msg/mood/calendar, to MeowMoodCalendarFragment as a fragment. It goes in a new
 * RouteTable with version -1 and no injections or consumers.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.loader.RouteInfo
import app.router.loader.RouteTable
import com.misarix.msg.mood.MeowMoodCalendarFragment
import com.daltavia.core.router.constant.RouteType

@Keep
class MsgMoodModule : IModule {
    override fun getMeta(): RouteTable {
        val table = RouteTable()
        table.version = -1
        table.routes["/msg/mood/calendar"] = RouteInfo("/msg/mood/calendar", RouteType.FRAGMENT, MeowMoodCalendarFragment::class.java)
        return table
    }
}
