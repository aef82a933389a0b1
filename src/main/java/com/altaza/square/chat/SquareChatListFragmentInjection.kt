/*
 * Sets a SquareChatListFragment's type from the "type" route parameter, read as an Int through the
 * parameter provider.
 */
package com.altaza.square.chat

import androidx.annotation.Keep
import app.route.param.ParameterProvider
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import com.google.gson.reflect.TypeToken
import app.route.inject.AbstractInjection

@Keep
class SquareChatListFragmentInjection : AbstractInjection<SquareChatListFragment>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: ParameterProvider) {
        val fragment = target as? SquareChatListFragment
        val variable: Int? = injector.getVariable(
            this,
            fragment,
            "type",
            object : TypeToken<Int>() {
            }.type,
            Int::class,
            SerializeType.AUTO
        )
        // If the parameter is absent or the target is not this fragment, type keeps its default of
        // 0.
        if (variable != null && fragment != null) {
            fragment.type = variable
        }
    }
}
