package com.cydanix.pay.api.ui.rose

import com.google.gson.reflect.TypeToken
import com.router.core.api.inject.base.AbstractInjection
import com.router.core.api.inject.injector.Injector
import com.router.core.api.target.TargetType
import com.router.core.api.variable.mode.VariableMode
import androidx.annotation.Keep
import com.cydanix.pay.api.bean.Product
import java.lang.reflect.Type

/**
 * Injects the "product" variable into a BuyRoseResultFragment, declared as a fragment target.
 */
@Keep
class BuyRoseResultFragmentInjection : AbstractInjection<BuyRoseResultFragment>() {
    override fun getType(): TargetType {
        return TargetType.FRAGMENT
    }

    override fun inject(target: Any, injector: Injector) {
        val fragment = if (target is BuyRoseResultFragment) target else null
        // TypeToken keeps the generic Type so the injector can deserialize into Product.
        val type: Type = object : TypeToken<Product>() {}.type
        val product = injector.getVariable(this, fragment, "product", type, Product::class, VariableMode.AUTO) as Product?
        if (product != null && fragment != null) {
            fragment.product = product
        }
    }
}
