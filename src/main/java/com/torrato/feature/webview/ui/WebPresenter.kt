/*
 * Drives a hosted web view. It holds the listener, forwards activity results, calls page
 * JavaScript and applies configuration, with showBack defaulting to false.
 */
package com.torrato.feature.webview.ui

import android.content.Intent

interface WebPresenter {

  var mListener: WebListener?

  fun popBack(callback: () -> Unit)

  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

  fun callJSMethod(method: String?, param: String?)

  fun config(showBack: Boolean = false)

}
