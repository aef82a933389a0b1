/*
 * Hands the router's parameter provider the full Product type through a Gson TypeToken, then
 * stores the resolved "product" value on a BuyRoseResultFragment.
 */
package com.cydanix.pay.api.ui.rose

import com.google.gson.reflect.TypeToken
import app.route.inject.AbstractInjection
import app.route.param.ParameterProvider as Injector
import com.daltavia.core.router.constant.RouteType as TargetType
import com.daltavia.core.router.route.parameter.SerializeType as VariableMode
import androidx.annotation.Keep
import com.cydanix.pay.api.bean.Product
import java.lang.reflect.Type

@Keep
class BuyRoseResultFragmentInjection : AbstractInjection<BuyRoseResultFragment>() {
    override fun getType(): TargetType {
        return TargetType.FRAGMENT
    }

    override fun inject(target: Any, injector: Injector) {
        // Any other target becomes null, and the assignment below is then skipped.
        val fragment = if (target is BuyRoseResultFragment) target else null
        val type: Type = object : TypeToken<Product>() {}.type
        val product = injector.getVariable<Product, BuyRoseResultFragment>(this, fragment, "product", type, Product::class, VariableMode.AUTO) as Product?
        if (product != null && fragment != null) {
            // Only a non-null product is written, so the fragment keeps its current value when
            // none is resolved.
            fragment.product = product
        }
    }
}
