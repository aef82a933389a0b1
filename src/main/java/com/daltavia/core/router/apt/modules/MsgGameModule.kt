/*
 * Registers the game match and game records screens under /msg/meow and pairs each of the two
 * fragments with its injection class. Every route target here has an injection entry.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.loader.InjectionInfo
import app.router.loader.RouteInfo
import app.router.loader.RouteTable
import com.misarix.msg.game.MsgGameMatchFragment
import com.misarix.msg.game.MsgGameMatchFragmentInjection
import com.misarix.msg.game.MsgGameRecordsFragment
import com.misarix.msg.game.MsgGameRecordsFragmentInjection
import com.daltavia.core.router.constant.RouteType

@Keep
class MsgGameModule : IModule {
    override fun getMeta(): RouteTable {
        val table = RouteTable()
        table.version = -1
        // Each route key repeats the path given to RouteInfo. Assigning to an existing key would
        // replace the earlier entry.
        table.routes["/msg/meow/game_match"] = RouteInfo("/msg/meow/game_match", RouteType.FRAGMENT, MsgGameMatchFragment::class.java)
        table.routes["/msg/meow/game_records"] = RouteInfo("/msg/meow/game_records", RouteType.FRAGMENT, MsgGameRecordsFragment::class.java)
        // These keys are the literal qualified names of the two fragments in the game package, and
        // they must follow the classes if they move.
        table.injections["com.misarix.msg.game.MsgGameMatchFragment"] = InjectionInfo(MsgGameMatchFragment::class.java, MsgGameMatchFragmentInjection::class.java)
        table.injections["com.misarix.msg.game.MsgGameRecordsFragment"] = InjectionInfo(MsgGameRecordsFragment::class.java, MsgGameRecordsFragmentInjection::class.java)
        return table
    }
}
