/*
 * Copies route parameters into a MeowPicturePreviewFragment for a fragment-type route. inject asks
 * the ParameterProvider for the keys "index", "list" and "showTitle" in turn, passing each a Gson
 * TypeToken type, a class and a serialize mode, and assigns only the values that come back
 * non-null.
 */
package com.torrato.profile.fragment

import androidx.annotation.Keep
import app.route.param.ParameterProvider
import com.cydanix.core.common.data.member.Picture
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import com.google.gson.reflect.TypeToken
import app.route.inject.AbstractInjection

@Keep
class MeowPicturePreviewFragmentInjection : AbstractInjection<MeowPicturePreviewFragment>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: ParameterProvider) {
        // For any other target the safe cast gives null, so the lookups still run but every
        // assignment below is skipped.
        val t = target as? MeowPicturePreviewFragment
        var __param: Int? = injector.getVariable<Int, MeowPicturePreviewFragment>(
            this,
            t,
            "index",
            object : TypeToken<Int>() {}.type,
            Int::class,
            SerializeType.AUTO
        )
        // A missing or null parameter leaves the fragment's current value in place.
        if (__param != null) {
            t?.index = __param
        }
        // The TypeToken keeps the Picture element type that ArrayList::class alone loses, and this
        // key is read as serializable while the other two use AUTO.
        var __param1: ArrayList<Picture>? = injector.getVariable<ArrayList<Picture>, MeowPicturePreviewFragment>(
            this,
            t,
            "list",
            object : TypeToken<ArrayList<Picture>>() {}.type,
            ArrayList::class,
            SerializeType.SERIALIZABLE
        )
        if (__param1 != null) {
            t?.let { it.list = __param1 }
        }
        var __param2: Boolean? = injector.getVariable<Boolean, MeowPicturePreviewFragment>(
            this,
            t,
            "showTitle",
            object : TypeToken<Boolean>() {}.type,
            Boolean::class,
            SerializeType.AUTO
        )
        if (__param2 != null) {
            // The route key "showTitle" is written to the property isSupportTitle.
            t?.let { it.isSupportTitle = __param2 }
        }
    }

}
