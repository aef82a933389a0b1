/*
 * Supplies route parameters to a MeowPayCoinDialogFragment. It reads "title" and "scene" as
 * strings from the ParameterProvider and assigns each one only when it is non-null, so a missing
 * parameter leaves the field unchanged.
 */
package com.cydanix.pay.api.ui.coin

import androidx.annotation.Keep
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import app.route.inject.AbstractInjection
import app.route.param.ParameterProvider
import com.google.gson.reflect.TypeToken

@Keep
class MeowPayCoinDialogFragmentInjection: AbstractInjection<MeowPayCoinDialogFragment>() {
    
    /**
     * Registers the target as a fragment route.
     */
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, resolver: ParameterProvider) {
        // When target is not that fragment, the cast yields null and nothing is assigned.
        val targetCopy = target as? MeowPayCoinDialogFragment

        (resolver.getVariable<String, MeowPayCoinDialogFragment>(this, targetCopy,"title", object : TypeToken<String>() {}.type, String::class, SerializeType.AUTO) as String?)?.let { title ->
            targetCopy?.title = title
        }

        (resolver.getVariable<String, MeowPayCoinDialogFragment>(this, targetCopy,"scene", object : TypeToken<String>() {}.type, String::class, SerializeType.AUTO) as String?)?.let { scene ->
            targetCopy?.scene = scene
        }
    }
}
