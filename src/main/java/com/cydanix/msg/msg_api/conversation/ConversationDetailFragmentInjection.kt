/*
 * Route injection for ConversationDetailFragment. It reads the from_page, target_id and
 * conversation_id parameters from the ParameterProvider and writes each non-null one into the
 * fragment. Parameters the route lacks leave the fragment's existing values as they are.
 */
package com.cydanix.msg.msg_api.conversation

import androidx.annotation.Keep
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import app.route.inject.AbstractInjection
import app.route.param.ParameterProvider

@Keep
class ConversationDetailFragmentInjection : AbstractInjection<ConversationDetailFragment>() {
    override fun getType(): RouteType = RouteType.FRAGMENT

    override fun inject(target: Any, injector: ParameterProvider) {
        // A target of another type gives null. The parameters are still read, but the safe calls
        // then skip every assignment.
        val fragment = target as? ConversationDetailFragment
        // FromPageType and TargetIdType carry the generic String type used to deserialize the
        // value. conversation_id below passes String::class.java directly instead.
        val fromPage = injector.getVariable<String, ConversationDetailFragment>(this, fragment, "from_page", FromPageType().type, String::class, SerializeType.AUTO) as String?
        if (fromPage != null) {
            fragment?.fromPage = fromPage
        }
        val targetId = injector.getVariable<String, ConversationDetailFragment>(this, fragment, "target_id", TargetIdType().type, String::class, SerializeType.AUTO) as String?
        if (targetId != null) {
            fragment?.targetId = targetId
        }
        // A chat opened by its conversation id finds its member from the conversation.
        val conversationId = injector.getVariable<String, ConversationDetailFragment>(this, fragment, "conversation_id", String::class.java, String::class, SerializeType.AUTO) as String?
        if (conversationId != null) {
            // Unlike the two values above, this one goes through a setter rather than a property.
            fragment?.setConversationId(conversationId)
        }
    }
}
