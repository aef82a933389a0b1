/*
 * Bridges a WebView page and the app: each method marked @JavascriptInterface can be called from
 * page script, and Android runs such calls on a WebView background thread, not the main thread.
 * The page sends plain or JSON strings, which are parsed with Gson or JsonUtil into beans and then
 * passed to Router navigation, StorageManager2 storage or system intents. Replies go back either
 * as a String return value or by calling a page function, whose name the page supplies, through
 * webHost.webView.callJSMethod. Calls that hand out client info or the network token first check
 * the host of webHost.pageUrl with isSafeUrl. The only state is the constructor's context and
 * webHost plus one shared Gson instance.
 */
package com.torrato.feature.webview.js

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.torrato.base.common.utils.CommonUtil
import com.torrato.base.common.utils.JsonUtil
import com.torrato.base.network.NetworkService
import com.torrato.feature.webview.bean.ClientInfo
import com.torrato.feature.webview.bean.UrlData
import com.torrato.feature.webview.bean.WebNavData
import com.torrato.feature.webview.bean.WebToken
import com.torrato.feature.webview.ui.WebHost
import com.cydanix.core.common.data.live.LiveParamsBean
import storage.JsCallJavaUtils
import org.json.JSONObject
import com.google.gson.reflect.TypeToken
import app.router.Router
import app.storage.StorageManager2
import text.utils.StringUtils
import webview.WebViewManager
import webview.WebViewLogger.logger

/**
 * fileName：MiJavascriptInterface
 *
 * module：feature.webview
 */
class MiJavascriptInterface(private val context: Context?, private val webHost: WebHost?) {
    private val TAG = "MiJavascriptInterface"

    /**
     * A single Gson instance is reused by every bridge method that parses page JSON.
     */
    private val gson = Gson()

    companion object {

        // Hosts are matched as whole strings, so a subdomain or a different port-free host of
        // these names is not accepted.
        private val SAFE_URL_LIST = arrayListOf("h5-staging.app.example", "h5-test.app.example", "h5.app.example")
    }


    /**
     * 判断是否为安全的URL
     *
     * @param url
     */
    fun isSafeUrl(url: String?): Boolean {
        logger.i(TAG, "isSafeUrl:: url=$url")
        var isSafeUrl = false
        // When StringUtils.isNullLiteral rejects url, the result stays false without any parsing.
        if (!StringUtils.isNullLiteral(url)) {
            val uri = Uri.parse(url)
            if (SAFE_URL_LIST.contains(uri?.host)) {
                isSafeUrl = true
            }
        }
        if (!isSafeUrl) {
            logger.e(
                TAG,
                "isSafeUrl = $isSafeUrl ,url= $url, SAFE_URL_LIST =" + JsonUtil.toJson(SAFE_URL_LIST)
            )
        }
        return isSafeUrl
    }

    @JavascriptInterface
    fun getAuthorizationToken() {
        logger.i(TAG, "getAuthorizationToken :: ")

    }

    /**
     *  解析导航栏配置
     */
    @JavascriptInterface
    fun updateAndroidNavConfig(navConfig: String?) {
        logger.i(TAG, "updateAndroidNavConfig :: navConfig = $navConfig")
        if (TextUtils.isEmpty(navConfig)) {
            return
        }
        try {
            val navData = gson.fromJson(navConfig, WebNavData::class.java)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 设置本地token
     * 随时更新
     */
    @JavascriptInterface
    fun setLocalToken(tokenObj: String?) {
        // Without a live context the token is neither parsed nor stored.
        if (TextUtils.isEmpty(tokenObj) || !CommonUtil.isContextAlive(context)) {
            logger.i(TAG, "setLocalToken :: tokenObj is null")
            return
        }
        try {
            val webToken = gson.fromJson(tokenObj, WebToken::class.java)
            logger.i(TAG, "DetailWebAppInterface -> setLocalToken :: webtoken received")
            // Null token fields are stored as empty strings, so each call overwrites both keys
            // even when the page omits one; a parse failure is logged and leaves the old values.
            StorageManager2.defaultCache.putString("web_umid_token", webToken.webUmidToken ?: "")
            StorageManager2.defaultCache.putString("ua_token", webToken.uaToken ?: "")
        } catch (e: Exception) {
            logger.e(TAG, "setLocalToken:: ${e.message}")
        }
    }


    /**
     * navigate 跳转逻辑（有参数）
     */
    @JavascriptInterface
    fun navigate2(str: String) {
        // Unparseable input makes JsonUtil return null and the call ends before any logging.
        val data = JsonUtil.fromJson(str, UrlData::class.java) ?: return
        logger.i(TAG, "navigate2 :: str = $str, data = $data")
        logger.i(TAG, "navigate2 ::  url = ${data.url}, params = ${data.param}")

        if (!StringUtils.isNullLiteral(data.url)) {
            // A missing or empty param map uses the plain Router.navigate(url); otherwise a
            // builder is used so parameters can be attached.
            if (data.param.isNullOrEmpty()) {
                data.url?.let {
                    Router.navigate(it)
                }
            } else {
                data.url?.let {
                    val build = Router.build(it)
                    // Each entry is added by key, so {"url":"/a","param":{"k":"v"}} opens /a with
                    // k set to "v".
                    data.param?.forEach { (k, v) ->
                        build.addParameterWithType(k, v)
                    }
                    build.go()
                }
            }
        }
    }

    /**
     *
     * 打开房间
     * @param params   房间信息， 例子： {"roomId": "12345","roomMode": "1"}
     */
    @JavascriptInterface
    fun navigateLive(params: String?) {
        // HashMapTypeToken supplies the generic map type so Gson can build a String-to-String map
        // from the page's JSON object.
        val paramsMap = gson.fromJson<Map<String, String>>(
            params,
            HashMapTypeToken().type
        )
        logger.i(TAG, "navigateLive :: params = $params")
        // Values arrive as strings and are converted with toIntOrNull, so "12345" becomes 12345
        // while "abc" or a missing key becomes null; the route is opened either way.
        val room_mode = paramsMap?.get("roomMode")?.toIntOrNull()
        val roomId = paramsMap?.get("roomId")?.toIntOrNull()
        Router.build("/friend/live").addParameterWithType("live_params", LiveParamsBean().apply {
            mode = room_mode
            room_id = roomId
            n_type = 1
            room_type = 20001
            come_from = "webview"
        }).go()
    }


    /**
     * 获取当前房间ID
     * @return roomId
     */
    @JavascriptInterface
    fun getLiveRoomId(): String {
        // The route result is used as a value; anything that is not an Int becomes null.
        val roomId = Router.navigate("/get/room_id") as? Int
        logger.i(TAG, "getLiveRoomId :: $roomId")
        // A null room id is returned to the page as the text "null", and 42 as "42".
        return roomId.toString()
    }


    /**
     * 打开系统浏览器
     */
    @JavascriptInterface
    fun openSystemBrowser(url: String?) {
        logger.i(TAG, "openSystemBrowser :: url = $url")
        try {
            context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }


    /**
     * 跳转账号注销审核状态页
     */
    @JavascriptInterface
    fun goLogoutAccount() {
        logger.i(TAG, "goLogoutAccount :: logoutReason")
        Router.navigate("/settings/auditStatus")
    }


    /**
     * 获取客户端信息
     */
    @JavascriptInterface
    fun getClientInfo(): String {
        logger.i(TAG, "getClientInfo ::")
        // Pages outside the listed hosts get an empty string instead of the client info.
        if (!isSafeUrl(webHost?.pageUrl)) {
            return ""
        }
        val clientInfo = ClientInfo()
        // The extra logging of the client info only happens when the WebView config has debug
        // turned on.
        if (WebViewManager.config.debug) {
            logger.i(TAG, "getClientInfo lang::" + clientInfo.language)
            logger.i(TAG, "getClientInfo:: " + JsonUtil.toJson(clientInfo))
        }
        return JsonUtil.toJson(clientInfo)
    }

    /**
     * web 返回按钮事件, 由H5主动调用
     */
    @JavascriptInterface
    fun goBack() {
        logger.i(TAG, "goBack ::")
        // The callback passed to popBack is empty, so nothing more happens after the host goes
        // back.
        webHost?.popBack {
        }
    }

    /**
     * 获取sensors信息
     */
    @JavascriptInterface
    fun getSensorsProperties(funName: String?) {
        logger.i(TAG, "getSensorsProperties :: funName = $funName")
        //先获取当前的页面属性，然后回调给js
        val properties = JSONObject()
        properties.put("lastTitle", "")
        properties.put("lastUrl", "")
        // Both properties are always empty strings; the JSON text is handed to the page function
        // named by funName.
        webHost?.webView?.callJSMethod(funName, properties.toString())
    }

    /**
     * 跳转逻辑，类似Androidrouter
     *
     * @param url
     */
    @JavascriptInterface
    fun navigate(url: String?) {
        logger.i(TAG, "navigate :: url = $url")
        // Unlike navigate2, the string is passed straight to Router.navigate with no JSON parsing
        // or parameters.
        if (!StringUtils.isNullLiteral(url)) {
            url?.let {
                Router.navigate(it)
            }
        }
    }

    /**
     * A named subclass of TypeToken keeps the generic map type, which would otherwise be erased at
     * runtime.
     */
    class HashMapTypeToken : TypeToken<HashMap<String?, String?>?>()

    /**
     * 外浏览器打开url
     * @param url
     */
    @JavascriptInterface
    fun web_openurl(url: String) {
        logger.i(TAG, "web_openurl :: url = $url")
        if (TextUtils.isEmpty(url)) {
            return
        }
        /**
         * The intent carries only the parsed Uri; any exception from startActivity is printed and
         * swallowed.
         */
        val intent = Intent()
        intent.data = Uri.parse(url)
        try {
            context?.startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 关于获取用户信息
     * @param funName
     */
    @JavascriptInterface
    fun web_getUserInfo(funName: String?) {
        logger.i(TAG, "web_getUserInfo :: data = $funName")
        // The page function is never called when the page host is not listed, so the page gets no
        // reply at all.
        if (!isSafeUrl(webHost?.pageUrl)) {
            return
        }
        val clientInfo = ClientInfo()
        if (WebViewManager.config.debug) {
            logger.i(TAG, "web_getUserInfo lang:: " + clientInfo.language)
            logger.i(TAG, "getClientInfo:: " + JsonUtil.toJson(clientInfo))
        }
        webHost?.webView?.callJSMethod(funName, JsonUtil.toJson(clientInfo))
    }

    /**
     * 关于获取鉴权Token信息
     * @param funName
     */
    @JavascriptInterface
    fun web_getAuthInfo(funName: String?) {
        logger.i(TAG, "web_getAuthInfo :: funName = $funName")
        if (!isSafeUrl(webHost?.pageUrl)) {
            return
        }
        // The network token is handed to the page function named by funName, and only after the
        // host check above.
        webHost?.webView?.callJSMethod(funName, NetworkService.getToken())
    }

    /**
     * 关于发布动态页的跳转
     * @param data
     */
    @JavascriptInterface
    fun web_enter_joinMoment(data: String?) {
        logger.i(TAG, "web_enter_joinMoment :: data = $data")
        // The raw string is passed on unparsed; any reading of it is left to JsCallJavaUtils.
        JsCallJavaUtils.openCreateMoment(data)
    }

    /**
     * 关于动态详情页的跳转
     * @param data
     */
    @JavascriptInterface
    fun web_enter_momentPage(data: String?) {
        logger.i(TAG, "web_enter_momentPage :: data = $data")
        JsCallJavaUtils.openMomentDetail(data)
    }
}
