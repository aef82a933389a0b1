/*
 * Copies route parameters into a WebViewFragment's public fields for the router. For each key it
 * asks the ParameterProvider for a value, passing a TypeToken that carries the nullable element
 * type. A field is written only when a value came back and the target is a WebViewFragment. A
 * missing parameter therefore leaves the fragment's default, so an absent "js_enable" stays true.
 */
package com.torrato.feature.webview.ui

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import app.route.inject.AbstractInjection
import app.route.param.ParameterProvider

@Keep
class WebViewFragmentInjection : AbstractInjection<WebViewFragment>() {
    /**
     * Each subclass is a separate anonymous-style subclass so that TypeToken can capture the
     * generic type argument at runtime.
     */
    private class UrlTypeToken : TypeToken<String?>()
    private class TitleTypeToken : TypeToken<String?>()
    private class JsEnableTypeToken : TypeToken<Boolean?>()
    private class ShowLoadingTypeToken : TypeToken<Boolean?>()
    private class PostDataTypeToken : TypeToken<String?>()
    private class ShowTitleTypeToken : TypeToken<Boolean?>()
    private class ShowTitleBarTypeToken : TypeToken<Boolean?>()
    override fun getType(): RouteType = RouteType.FRAGMENT

    override fun inject(target: Any, injector: ParameterProvider) {
        // Any other target type yields null, so the lookups below still run but nothing is
        // assigned.
        val paramTarget = if (target is WebViewFragment) target else null
        var value: Any? = injector.getVariable<String?, WebViewFragment>(this@WebViewFragmentInjection, paramTarget, "url", UrlTypeToken().type, String::class, SerializeType.AUTO)
        if (value != null && paramTarget != null) {
            paramTarget.url = value as String?
        }
        value = injector.getVariable<String?, WebViewFragment>(this@WebViewFragmentInjection, paramTarget, "title", TitleTypeToken().type, String::class, SerializeType.AUTO)
        if (value != null && paramTarget != null) {
            paramTarget.title = value as String?
        }
        value = injector.getVariable<Boolean?, WebViewFragment>(this@WebViewFragmentInjection, paramTarget, "js_enable", JsEnableTypeToken().type, Boolean::class, SerializeType.AUTO)
        if (value != null && paramTarget != null) {
            // The Boolean fields are non-null, so the value is cast to Boolean; the null check
            // above makes that cast succeed.
            paramTarget.js_enable = value as Boolean
        }
        value = injector.getVariable<Boolean?, WebViewFragment>(this@WebViewFragmentInjection, paramTarget, "show_loading", ShowLoadingTypeToken().type, Boolean::class, SerializeType.AUTO)
        if (value != null && paramTarget != null) {
            paramTarget.show_loading = value as Boolean
        }
        value = injector.getVariable<String?, WebViewFragment>(this@WebViewFragmentInjection, paramTarget, "post_data", PostDataTypeToken().type, String::class, SerializeType.AUTO)
        if (value != null && paramTarget != null) {
            paramTarget.post_data = value as String?
        }
        value = injector.getVariable<Boolean?, WebViewFragment>(this@WebViewFragmentInjection, paramTarget, "show_title", ShowTitleTypeToken().type, Boolean::class, SerializeType.AUTO)
        if (value != null && paramTarget != null) {
            paramTarget.show_title = value as Boolean
        }
        value = injector.getVariable<Boolean?, WebViewFragment>(this@WebViewFragmentInjection, paramTarget, "show_title_bar", ShowTitleBarTypeToken().type, Boolean::class, SerializeType.AUTO)
        if (value != null && paramTarget != null) {
            paramTarget.show_title_bar = value as Boolean
        }
    }
}
