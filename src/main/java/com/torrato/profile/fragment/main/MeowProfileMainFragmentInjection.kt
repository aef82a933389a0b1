/*
 * Route injector for MeowProfileMainFragment. It reports a fragment route type and copies the
 * "uid", "scene" and "chat_source" parameters from the ParameterProvider into the matching
 * fragment properties. Each value is read as a String using its own TypeToken.
 */
package com.torrato.profile.fragment.main

import androidx.annotation.Keep
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import app.route.inject.AbstractInjection
import app.route.param.ParameterProvider
import com.google.gson.reflect.TypeToken

@Keep
class MeowProfileMainFragmentInjection : AbstractInjection<MeowProfileMainFragment>() {

    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: ParameterProvider) {
        // If target is not a MeowProfileMainFragment, fragment is null and the values are still
        // read but never assigned.
        val fragment = target as? MeowProfileMainFragment
        // Only a non-null value is assigned, so a missing parameter leaves the property at its
        // default.
        injector.getVariable<String, MeowProfileMainFragment>(this, fragment, "uid", UidTypeToken().type, String::class, SerializeType.AUTO)?.let {
            fragment?.uid = it
        }
        injector.getVariable<String, MeowProfileMainFragment>(this, fragment, "scene", SceneTypeToken().type, String::class, SerializeType.AUTO)?.let {
            fragment?.scene = it
        }
        // The route key "chat_source" maps onto the property chatSource.
        injector.getVariable<String, MeowProfileMainFragment>(this, fragment, "chat_source", ChatSourceTypeToken().type, String::class, SerializeType.AUTO)?.let {
            fragment?.chatSource = it
        }
    }

    /**
     * Each TypeToken subclass captures the String type passed to getVariable for deserialization.
     */
    class UidTypeToken : TypeToken<String>()
    class SceneTypeToken : TypeToken<String>()
    class ChatSourceTypeToken : TypeToken<String>()
}
