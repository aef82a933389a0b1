/*
 * Registers the achievement list route and one injection entry. The injection is for
 * BottomContentFragment, which has no route in this table, so injection entries stand apart from
 * routes.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.loader.InjectionInfo
import app.router.loader.RouteInfo
import app.router.loader.RouteTable
import com.misarix.member.ach.AchListBottomFragment
import com.misarix.member.ach.BottomContentFragment
import com.misarix.member.ach.BottomContentFragmentInjection
import com.daltavia.core.router.constant.RouteType

@Keep
class MemberAchModule : IModule {
    override fun getMeta(): RouteTable {
        val table = RouteTable()
        table.version = -1
        table.routes["/ach/list"] = RouteInfo("/ach/list", RouteType.FRAGMENT, AchListBottomFragment::class.java)
        // The key is BottomContentFragment's qualified name written as a literal, and it must
        // match the imported class.
        table.injections["com.misarix.member.ach.BottomContentFragment"] = InjectionInfo(BottomContentFragment::class.java, BottomContentFragmentInjection::class.java)
        return table
    }
}
