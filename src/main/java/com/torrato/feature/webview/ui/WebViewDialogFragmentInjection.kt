/*
 * Copies route parameters into a WebViewDialogFragment. For each of url, js_enable, show_loading
 * and show_title, it asks the ParameterProvider for a value of the matching type token. The value
 * is written only when it is non-null, so a missing parameter keeps the fragment's default. A
 * target of any other type casts to null, and every write is then skipped.
 */
package com.torrato.feature.webview.ui

import androidx.annotation.Keep
import app.route.param.ParameterProvider
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import com.google.gson.reflect.TypeToken
import app.route.inject.AbstractInjection

@Keep
class WebViewDialogFragmentInjection : AbstractInjection<WebViewDialogFragment>() {

  override fun getType(): RouteType {
    // Marks this injection as targeting a fragment route.
    return RouteType.FRAGMENT
  }

  override fun inject(target: Any, parameter: ParameterProvider) {
    val ins = target as? WebViewDialogFragment
    // The cast throws if the provider returns a non-null value that is not a String. A null result
    // leaves url unchanged.
    val url =
      parameter.getVariable<Any, WebViewDialogFragment>(this, ins, "url", UrlType().getType(), String::class, SerializeType.AUTO) as String?
    url?.let {
      ins?.url = it
    }
    val js_enable =
      parameter.getVariable<Any, WebViewDialogFragment>(this, ins, "js_enable", JsEnableType().getType(), Boolean::class, SerializeType.AUTO) as Boolean?
    js_enable?.let {
      ins?.js_enable = it
    }
    val show_loading =
      parameter.getVariable<Any, WebViewDialogFragment>(this, ins, "show_loading", ShowLoadingType().getType(), Boolean::class, SerializeType.AUTO) as Boolean?
    show_loading?.let {
      ins?.show_loading = it
    }
    val show_title =
      parameter.getVariable<Any, WebViewDialogFragment>(this, ins, "show_title", ShowTitleType().getType(), Boolean::class, SerializeType.AUTO) as Boolean?
    show_title?.let {
      ins?.show_title = it
    }
  }

  // Type tokens carrying the generic type of each injected variable
  class UrlType : TypeToken<String>()
  class JsEnableType : TypeToken<Boolean>()
  class ShowLoadingType : TypeToken<Boolean>()
  class ShowTitleType : TypeToken<Boolean>()

}
