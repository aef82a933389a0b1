/*
 * Registers the message screens. getMeta maps four paths to fragment classes and pairs the
 * conversation detail and tab conversation list fragments with their injection classes. Routes are
 * keyed by path and injections by qualified class name. No consumers are added, and a new table is
 * returned on each call.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.loader.InjectionInfo
import app.router.loader.RouteInfo
import app.router.loader.RouteTable
import com.cydanix.msg.msg_api.conversation.ConversationDetailFragment
import com.cydanix.msg.msg_api.conversation.ConversationDetailFragmentInjection
import com.cydanix.msg.msg_api.conversation.TabConversationListFragment
import com.cydanix.msg.msg_api.conversation.TabConversationListFragmentInjection
import com.cydanix.msg.msg_api.conversation_lite.LiteConversationListFragment
import com.cydanix.msg.msg_api.request.FriendRequestDialogFragment
import com.daltavia.core.router.constant.RouteType

@Keep
class MsgApiModule : IModule {
    override fun getMeta(): RouteTable {
        val table = RouteTable()
        table.version = -1
        // The friend request path uses the /meow/msg prefix, while the others use /msg. Callers
        // must use these exact strings, because the keys are plain literals.
        table.routes["/meow/msg/friend_request"] = RouteInfo("/meow/msg/friend_request", RouteType.FRAGMENT, FriendRequestDialogFragment::class.java)
        table.routes["/msg/conversation_detail"] = RouteInfo("/msg/conversation_detail", RouteType.FRAGMENT, ConversationDetailFragment::class.java)
        table.routes["/msg/conversation_list"] = RouteInfo("/msg/conversation_list", RouteType.FRAGMENT, TabConversationListFragment::class.java)
        // LiteConversationListFragment and FriendRequestDialogFragment have routes but no
        // injection entry.
        table.routes["/msg/lite_conversation_list"] = RouteInfo("/msg/lite_conversation_list", RouteType.FRAGMENT, LiteConversationListFragment::class.java)
        // The key text must match the class's qualified name exactly, including the msg_api and
        // conversation subpackages.
        table.injections["com.cydanix.msg.msg_api.conversation.ConversationDetailFragment"] = InjectionInfo(ConversationDetailFragment::class.java, ConversationDetailFragmentInjection::class.java)
        table.injections["com.cydanix.msg.msg_api.conversation.TabConversationListFragment"] = InjectionInfo(TabConversationListFragment::class.java, TabConversationListFragmentInjection::class.java)
        return table
    }
}
