/*
 * Lets the router fill TabConversationListFragment from route parameters: it declares the route
 * type as a fragment and copies the "from_page" String into fromPage.
 */
package com.cydanix.msg.msg_api.conversation

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import app.route.inject.AbstractInjection
import app.route.param.ParameterProvider

@Keep
class TabConversationListFragmentInjection : AbstractInjection<TabConversationListFragment>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: ParameterProvider) {
        // If the target has another type, t is null. The parameter is still requested, but nothing
        // is assigned.
        val t = target as? TabConversationListFragment
        (injector.getVariable<String, TabConversationListFragment>(
            this,
            t,
            "from_page",
            object : TypeToken<String>() {}.type,
            String::class,
            SerializeType.AUTO
        ) as? String)?.let {
            // fromPage keeps its value when the parameter is missing or is not a String.
            t?.fromPage = it
        }
    }
}
