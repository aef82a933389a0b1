package com.cydanix.pay.api.ui.rose

import com.google.gson.reflect.TypeToken
import com.route.api.core.inject.base.Injection
import com.route.api.core.inject.provider.VariableInjector
import com.route.api.core.model.RouteType
import com.route.api.core.param.mode.InjectMode

import androidx.annotation.Keep

@Keep
class BuyRoseDialogFragmentNewInjection : Injection<BuyRoseDialogFragmentNew>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    /**
     * A target of another type turns realTarget into null, so the assignments below do nothing.
     */
    override fun inject(target: Any, injector: VariableInjector) {
        val realTarget = target as? BuyRoseDialogFragmentNew
        // A null value leaves the field as it was, so a missing route parameter never clears an
        // earlier value.
        val title = injector.getVariable(this, realTarget, "title", object : TypeToken<String>() {}.type, String::class, InjectMode.AUTO) as String?
        if (title != null) {
            realTarget?.title = title
        }
        val scene = injector.getVariable(this, realTarget, "scene", object : TypeToken<String>() {}.type, String::class, InjectMode.AUTO) as String?
        if (scene != null) {
            realTarget?.scene = scene
        }
    }
}
