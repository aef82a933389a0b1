/*
 * Route injector that reads travel_id as an Int and writes it into the fragment's travelId.
 */
package com.misarix.msg.chat

import androidx.annotation.Keep
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import app.route.inject.AbstractInjection
import app.route.param.ParameterProvider
import com.google.gson.reflect.TypeToken

@Keep
class MeowConversationInteractFragmentInjection : AbstractInjection<MeowConversationInteractFragment>() {
    override fun getType() = RouteType.FRAGMENT

    override fun inject(target: Any, injector: ParameterProvider) {
        // When the target has another type, source is null and the safe call below skips the
        // assignment.
        val source = target as? MeowConversationInteractFragment
        injector.getVariable<Int, MeowConversationInteractFragment>(this, source, "travel_id", object : TypeToken<Int>() {}.type, Int::class, SerializeType.AUTO)
            ?.let(fun(value: Int) {
                source?.travelId = value
            })
    }
}
