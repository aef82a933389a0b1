/*
 * Registers the big picture screen. The path /big/picture resolves to BigPictureFragment, and the
 * same class is paired with BigPictureFragmentInjection.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.loader.InjectionInfo
import app.router.loader.RouteInfo
import app.router.loader.RouteTable
import com.cydanix.member.common.ui.BigPictureFragment
import com.cydanix.member.common.ui.BigPictureFragmentInjection
import com.daltavia.core.router.constant.RouteType

@Keep
class MemberCommonModule : IModule {
    override fun getMeta(): RouteTable {
        val table = RouteTable()
        table.version = -1
        table.routes["/big/picture"] = RouteInfo("/big/picture", RouteType.FRAGMENT, BigPictureFragment::class.java)
        // The key is the class's qualified name written as a literal. It must be kept in step with
        // the import if the class moves.
        table.injections["com.cydanix.member.common.ui.BigPictureFragment"] = InjectionInfo(BigPictureFragment::class.java, BigPictureFragmentInjection::class.java)
        return table
    }
}
