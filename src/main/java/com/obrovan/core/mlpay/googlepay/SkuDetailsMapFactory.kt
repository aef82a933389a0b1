/*
 * A singleton factory that returns a new, empty mutable map from string keys to
 * GooglePayProductInfo each time it is called.
 */
package com.obrovan.core.mlpay.googlepay

import com.obrovan.core.mlpay.googlepay.bean.GooglePayProductInfo

internal object SkuDetailsMapFactory : () -> MutableMap<String, GooglePayProductInfo> {
    override fun invoke(): MutableMap<String, GooglePayProductInfo> = mutableMapOf()
}
