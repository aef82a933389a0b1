/*
 * Per-page settings that a web host exposes as its config; holds only the JavaScript switch.
 */
package com.torrato.feature.webview.ui

class WebConfig {

  var jsEnable = true

}
