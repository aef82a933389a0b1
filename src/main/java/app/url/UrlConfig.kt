package app.url

import app.util3.AppContext

/**
 * 有關链接配置信息
 */
object UrlConfig {

    /*网站地址*/
    val baseUrl: String = if (!AppContext.isTestEnv()) {
        "https://h5.example"
    } else {
        "https://h5-test.example"
    }

    /*意见反馈链接地址*/
    private val supportProductId: String = if (!AppContext.isTestEnv()) "YOUR_PRODUCT_ID" else "YOUR_TEST_PRODUCT_ID"

    /** 意见反馈地址 */
    val suggestionUrl: String = "$baseUrl/webview/page/app/view/suggestion/index.html?time="

    /** 意见反馈列表地址 */
    val suggestionListUrl: String = baseUrl + "/webview/page/app/view/suggestion/suggestion/index.html?time="

    /** 跳转腾讯反馈地址 */
    val supportUrl: String = "https://support.qq.com/product/$supportProductId"

    /** 安全页面地址 */
    val securityUrl: String = "$baseUrl/webview/page/app/view/static/security/index.html?time="

    /** 个人信息收集清单 */
    val collectionDataUrl: String = "$baseUrl/webview/page/app/view/collection-data/index/index.html?time="

    /** 第三方sdk共享个人信息清单 */
    val userSdkUrl: String = "$baseUrl/webview/page/app/view/user_SDK/index.html?time="

    /** 青少年反馈地址 */
    val teenagerSuggestionUrl: String = "$baseUrl/webview/page/app/view/suggestion/teenager_suggestion/index.html"

}
