/*
 * Copies route parameters into a FriendRequestReasonFragment: "uid" goes to targetId and
 * "chat_source" goes to chatSource, both read as Strings. If a parameter is missing, its field is
 * left unchanged.
 */
package com.torrato.friend.dialog

import androidx.annotation.Keep
import app.route.param.ParameterProvider
import app.route.inject.AbstractInjection
import com.google.gson.reflect.TypeToken
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType

@Keep
class FriendRequestReasonFragmentInjection : AbstractInjection<FriendRequestReasonFragment>() {
    override fun inject(target: Any, injector: ParameterProvider) {
        // If the target is some other type, t is null and no field is assigned.
        val t = target as? FriendRequestReasonFragment
        val result: String? = injector.getVariable<String, FriendRequestReasonFragment>(
            this,
            t,
            "uid",
            object : TypeToken<String>() {}.type,
            String::class,
            SerializeType.AUTO
        ) as String?
        result?.let {
            t?.targetId = it
        }
        val chatSource: String? = injector.getVariable<String, FriendRequestReasonFragment>(
            this,
            t,
            "chat_source",
            object : TypeToken<String>() {}.type,
            String::class,
            SerializeType.AUTO
        ) as String?
        chatSource?.let {
            t?.chatSource = it
        }
    }

    /**
     * Declares that this injection serves a fragment route.
     */
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }
}
