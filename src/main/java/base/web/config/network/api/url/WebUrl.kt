/*
 * Returns a fixed address ending in "time=", so whatever a caller appends becomes that query
 * value.
 */
package base.web.config.network.api.url

/**
 * The web pages' addresses: the account safety guide, which callers finish with a timestamp.
 */
object WebUrl {
    fun getBaseUrl(): String = "https://h5.webhost.example/webview/page/app/view/safe_guide/index.html?time="
}
