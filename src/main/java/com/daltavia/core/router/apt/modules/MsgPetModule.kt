/*
 * Fills a new RouteTable with two fragment routes under /msg and three injectors keyed by fully
 * qualified class name, then returns it. No consumers are added. MeowTopicListFragment gets an
 * injector here but has no route in this table.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.loader.InjectionInfo
import app.router.loader.RouteInfo
import app.router.loader.RouteTable
import com.misarix.msg.chat.MeowConversationInteractFragment
import com.misarix.msg.chat.MeowConversationInteractFragmentInjection
import com.misarix.msg.topic.MeowTopicInteractFragment
import com.misarix.msg.topic.MeowTopicInteractFragmentInjection
import com.misarix.msg.topic.MeowTopicListFragment
import com.misarix.msg.topic.MeowTopicListFragmentInjection
import com.daltavia.core.router.constant.RouteType

@Keep
class MsgPetModule : IModule {

    /**
     * 提供路由对应表
     */
    override fun getMeta(): RouteTable? {
        val table = RouteTable()

        table.version = -1
        
        table.routes.put("/msg/meow_conversation", RouteInfo("/msg/meow_conversation", RouteType.FRAGMENT, MeowConversationInteractFragment::class.java))
        // The path /msg/meow_task resolves to MeowTopicInteractFragment.
        table.routes.put("/msg/meow_task", RouteInfo("/msg/meow_task", RouteType.FRAGMENT, MeowTopicInteractFragment::class.java))
        
        table.injections.put("com.misarix.msg.chat.MeowConversationInteractFragment", InjectionInfo(MeowConversationInteractFragment::class.java, MeowConversationInteractFragmentInjection::class.java))
        table.injections.put("com.misarix.msg.topic.MeowTopicInteractFragment", InjectionInfo(MeowTopicInteractFragment::class.java, MeowTopicInteractFragmentInjection::class.java))
        // As with the two keys above, this string is the fragment's full package and class name,
        // so it must be updated if the class moves.
        table.injections.put("com.misarix.msg.topic.MeowTopicListFragment", InjectionInfo(MeowTopicListFragment::class.java, MeowTopicListFragmentInjection::class.java))
        
        
        // The table is returned unconditionally, so the nullable return type never carries null
        // from this method.
        return table
    }
}
