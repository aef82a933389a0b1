/*
 * Router injection for ConGameMsgContentFragment: it declares the target a fragment route and
 * copies the conversation_id parameter, read as a String with SerializeType.AUTO, into
 * conversationId. A null value, or a target of another type, leaves the field as it was.
 */
package com.altaza.msg.list.game

import androidx.annotation.Keep
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import app.route.inject.AbstractInjection
import app.route.param.ParameterProvider
import com.google.gson.reflect.TypeToken

@Keep
class ConGameMsgContentFragmentInjection : AbstractInjection<ConGameMsgContentFragment>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: ParameterProvider) {
        val fragment = target as? ConGameMsgContentFragment
        // The anonymous TypeToken subclass captures String as a runtime Type for the provider.
        val type = object : TypeToken<String>() {

        }.type
        (injector.getVariable<String, ConGameMsgContentFragment>(
            this,
            fragment,
            "conversation_id",
            type,
            String::class,
            SerializeType.AUTO
        ) as String?)?.let {
            fragment?.conversationId = it
        }
    }
}
