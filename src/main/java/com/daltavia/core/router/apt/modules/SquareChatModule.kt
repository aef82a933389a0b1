/*
 * Fills a new RouteTable with one fragment route, the injector for that same fragment, and one
 * consumer class, then returns it. Each getMeta call therefore produces a separate table.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.loader.ConsumerInfo
import app.router.loader.InjectionInfo
import app.router.loader.RouteInfo
import app.router.loader.RouteTable
import com.altaza.square.chat.SquareChatListFragment
import com.altaza.square.chat.SquareChatListFragmentInjection
import com.daltavia.core.router.apt.consumers.SquareChatModuleSwitchCocosSquareStatusConsumer
import com.daltavia.core.router.constant.RouteType

@Keep
class SquareChatModule : IModule {

    /**
     * 提供路由对应表
     */
    override fun getMeta(): RouteTable? {
        val table = RouteTable()

        table.version = -1

        table.routes.put("/meow/square/chat_list", RouteInfo("/meow/square/chat_list", RouteType.FRAGMENT, SquareChatListFragment::class.java))

        // The key is the fully qualified name of SquareChatListFragment, so moving or renaming
        // that class means updating this string too.
        table.injections.put("com.altaza.square.chat.SquareChatListFragment", InjectionInfo(SquareChatListFragment::class.java, SquareChatListFragmentInjection::class.java))

        table.consumers.add(ConsumerInfo(SquareChatModuleSwitchCocosSquareStatusConsumer::class.java))

        return table
    }
}
