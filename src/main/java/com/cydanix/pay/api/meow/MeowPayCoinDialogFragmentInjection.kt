/*
 * Copies route parameters into a MeowPayCoinDialogFragment: for the keys title and scene it asks
 * the Injector for a String in AUTO mode and assigns it only when one comes back, so missing
 * parameters leave the fragment's current values in place.
 */
package com.cydanix.pay.api.meow

import androidx.annotation.Keep
import app.router.core.api.inject.base.Injection
import app.router.core.api.inject.injector.Injector
import app.router.core.api.model.RouteType
import app.router.core.api.variable.mode.InjectMode
import com.google.gson.reflect.TypeToken

@Keep
internal class MeowPayCoinDialogFragmentInjection : Injection<MeowPayCoinDialogFragment>() {
    override val type: RouteType
        get() = RouteType.FRAGMENT

    override fun inject(target: Any, injector: Injector) {
        var value: String?
        val instance = target as? MeowPayCoinDialogFragment
        value = injector.getVariable(this, instance, "title",object:TypeToken<String>() {}.type,String::class,
         InjectMode.AUTO) as String?
        if (value != null) {
                instance?.title = value
        }
        value = injector.getVariable(this, instance, "scene",object:TypeToken<String>() {}.type,String::class,
         InjectMode.AUTO) as String?
        if (value != null) {
                instance?.scene = value
        }
    }
}
