/*
 * Copies the title and scene route parameters into BuyRoseDialogFragmentNew. Each string is read
 * from the parameter provider and assigned only when it is not null, so a missing parameter leaves
 * the fragment's current value.
 */
package com.cydanix.pay.api.ui.rose

import com.google.gson.reflect.TypeToken
import app.route.inject.AbstractInjection as Injection
import app.route.param.ParameterProvider as VariableInjector
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType as InjectMode

import androidx.annotation.Keep

@Keep
class BuyRoseDialogFragmentNewInjection : Injection<BuyRoseDialogFragmentNew>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableInjector) {
        // If the target is not this fragment, realTarget is null and both assignments are skipped.
        val realTarget = target as? BuyRoseDialogFragmentNew
        val title = injector.getVariable<String, BuyRoseDialogFragmentNew>(this, realTarget, "title", object : TypeToken<String>() {}.type, String::class, InjectMode.AUTO) as String?
        if (title != null) {
            realTarget?.title = title
        }
        val scene = injector.getVariable<String, BuyRoseDialogFragmentNew>(this, realTarget, "scene", object : TypeToken<String>() {}.type, String::class, InjectMode.AUTO) as String?
        if (scene != null) {
            realTarget?.scene = scene
        }
    }
}
