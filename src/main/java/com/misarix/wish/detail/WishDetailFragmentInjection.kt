/*
 * Router injection for WishDetailFragment that reads the wish_id (Long) and chat_source (String)
 * parameters from the ParameterProvider. Each value is assigned to the fragment only when the
 * value and the fragment are both non-null. getType marks the route as a fragment. If the target
 * is another class, the cast yields null and no field is set, though the lookups still run.
 */
package com.misarix.wish.detail

import androidx.annotation.Keep
import app.route.inject.AbstractInjection
import app.route.param.ParameterProvider
import com.google.gson.reflect.TypeToken
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType

@Keep
class WishDetailFragmentInjection : AbstractInjection<WishDetailFragment>() {

    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: ParameterProvider) {
        val fragment = target as? WishDetailFragment
        // A null result leaves the fragment's current wishId untouched; chat_source below follows
        // the same rule.
        injector.getVariable<Long, WishDetailFragment>(
            this,
            fragment,
            "wish_id",
            object : TypeToken<Long>() {}.type,
            Long::class,
            SerializeType.AUTO
        ).let { result ->
            result?.let { pair ->
                fragment?.wishId = pair
            }
        }
        injector.getVariable<String, WishDetailFragment>(
            this,
            fragment,
            "chat_source",
            object : TypeToken<String>() {}.type,
            String::class,
            SerializeType.AUTO
        ).let { result ->
            result?.let { pair ->
                fragment?.chatSource = pair
            }
        }
    }
}
