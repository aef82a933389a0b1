/*
 * Registers two fragment routes for the message list and one injection entry, for
 * ConGameMsgContentFragment. That class has no route of its own in this table.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.loader.InjectionInfo
import app.router.loader.RouteInfo
import app.router.loader.RouteTable
import com.altaza.msg.list.ConListBottomFragment
import com.altaza.msg.list.game.ConGameMsgBottomFragment
import com.altaza.msg.list.game.ConGameMsgContentFragment
import com.altaza.msg.list.game.ConGameMsgContentFragmentInjection
import com.daltavia.core.router.constant.RouteType

@Keep
class MsgListModule : IModule {
    override fun getMeta(): RouteTable {
        val table = RouteTable()
        table.version = -1
        // /msg/meow/game_news resolves to ConGameMsgBottomFragment. /msg/meow_conversation_list
        // has an underscore after meow rather than a slash, and callers must match the strings
        // exactly.
        table.routes["/msg/meow/game_news"] = RouteInfo("/msg/meow/game_news", RouteType.FRAGMENT, ConGameMsgBottomFragment::class.java)
        table.routes["/msg/meow_conversation_list"] = RouteInfo("/msg/meow_conversation_list", RouteType.FRAGMENT, ConListBottomFragment::class.java)
        // This injection entry is independent of the routes above and is keyed by
        // ConGameMsgContentFragment's qualified name.
        table.injections["com.altaza.msg.list.game.ConGameMsgContentFragment"] = InjectionInfo(ConGameMsgContentFragment::class.java, ConGameMsgContentFragmentInjection::class.java)
        return table
    }
}
