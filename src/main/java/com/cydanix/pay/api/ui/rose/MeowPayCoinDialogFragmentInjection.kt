/*
 * Route parameter injector for MeowPayCoinDialogFragment that reads title and scene from the
 * ParameterProvider and assigns them to the fragment. If the target is not that fragment, the safe
 * cast yields null and nothing is assigned. A null value leaves the existing field unchanged. The
 * Keep annotation stops code shrinking from removing or renaming the class.
 */
package com.cydanix.pay.api.ui.rose

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import app.route.inject.AbstractInjection
import app.route.param.ParameterProvider
import java.lang.reflect.Type

@Keep
class MeowPayCoinDialogFragmentInjection : AbstractInjection<MeowPayCoinDialogFragment>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: ParameterProvider) {
        val fragment = target as? MeowPayCoinDialogFragment
        // The TypeToken captures String as a reflective Type that the provider uses when reading
        // the value.
        val titleType: Type = object : TypeToken<String>() {}.type
        (injector.getVariable<String, MeowPayCoinDialogFragment>(this, fragment, "title", titleType, String::class, SerializeType.AUTO) as String?)
            ?.let { fragment?.title = it }
        val sceneType: Type = object : TypeToken<String>() {}.type
        (injector.getVariable<String, MeowPayCoinDialogFragment>(this, fragment, "scene", sceneType, String::class, SerializeType.AUTO) as String?)
            ?.let { fragment?.scene = it }
    }
}
