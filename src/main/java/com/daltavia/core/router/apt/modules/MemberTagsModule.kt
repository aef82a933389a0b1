/*
 * Adds one fragment route, /tags/select/main, whose target is MaleTagsFragment. The route key and
 * the RouteInfo path are the same literal and must change together.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.loader.RouteInfo
import app.router.loader.RouteTable
import com.altaza.feature.member.tags.MaleTagsFragment
import com.daltavia.core.router.constant.RouteType

@Keep
class MemberTagsModule : IModule {
    override fun getMeta(): RouteTable {
        val table = RouteTable()
        table.version = -1
        table.routes["/tags/select/main"] = RouteInfo("/tags/select/main", RouteType.FRAGMENT, MaleTagsFragment::class.java)
        return table
    }
}
