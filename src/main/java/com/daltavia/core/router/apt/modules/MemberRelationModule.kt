/*
 * Registers one route, /meow/member/blacklist, to MeowBlacklistFragment as a fragment. getMeta
 * returns a new table on each call and adds no injections or consumers.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.loader.RouteInfo
import app.router.loader.RouteTable
import com.cydanix.member.relation.black.MeowBlacklistFragment
import com.daltavia.core.router.constant.RouteType

@Keep
class MemberRelationModule : IModule {
    override fun getMeta(): RouteTable {
        val table = RouteTable()
        table.version = -1
        table.routes["/meow/member/blacklist"] = RouteInfo("/meow/member/blacklist", RouteType.FRAGMENT, MeowBlacklistFragment::class.java)
        return table
    }
}
