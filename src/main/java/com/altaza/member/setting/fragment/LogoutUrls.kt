package com.altaza.member.setting.fragment

import app.util3.AppContext

object LogoutUrls {
    /**
     * The host is picked once, when the object is first touched: the live one unless this is a
     * test build.
     */
    private val baseUrl = if (!AppContext.isTestEnv()) {
        "https://h5.webhost.example"
    } else {
        "https://h5-test.webhost.example"
    }
    /**
     * The timestamp is also fixed at first access, so every later read returns the same URL.
     */
    val logoutUrl: String = "$baseUrl/webview/page/app/view/logout/index.html?time=${System.currentTimeMillis()}"
}
