/*
 * Maps a string to a screen: http(s) links open the web view, two fixed keywords open
 * profile-related routes, and anything else, null included, is ignored.
 */
package com.cydanix.msg.msg_api.manager

import app.router.Router

object UrlRouter {

    fun route(url: String?) {
        if (url?.startsWith("https://") == true
            || url?.startsWith("http://") == true
        ) {
            openWebView(url)
        } else if (url == "UploadAvatar") {
            Router.build3("/mine/mine_edit_info").go()
        } else if (url == "PrologueMale") {
            Router.build3("/member/greet_setting").go()
        }
    }

    fun openWebView(url: String?) {
        Router.build3("/webview")
            .addParameterWithType("url", url)
            .go()
    }
}
