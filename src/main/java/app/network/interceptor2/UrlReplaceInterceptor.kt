/*
 * Rewrites a request's URL by a rule chosen through its "name" header. replaceUrl takes the source
 * pattern from supportUrls and the target from replacements under that header value. It returns an
 * empty string whenever no rewrite applies, and intercept then forwards the original request
 * unchanged. Patterns may hold an ":id" placeholder marking the URL part kept as is.
 */
package app.network.interceptor2

import android.os.SystemClock
import com.torrato.base.network.NetworkLogger
import com.torrato.base.network.NetworkService
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UrlReplaceInterceptor : Interceptor {

    private val tag = UrlReplaceInterceptor::class.java.simpleName

    private val targetRules
        get() = NetworkService.config.pipeline.urlReplace.replacements
    private val sourceRules
        get() = NetworkService.config.pipeline.urlReplace.supportUrls

    /**
     * An empty result means no rewrite: no target rules, an unknown key, an identical or empty
     * target, a prefix not found in the URL, or a pattern shape not handled below.
     */
    private fun replaceUrl(url: String, source: String): String {
        if (targetRules.isNullOrEmpty()) {
            return ""
        }
        if (sourceRules.containsKey(source)) {
            val sourceRule = sourceRules[source]
            val targetRule: String = targetRules[source] ?: ""
            if (sourceRule == targetRule || targetRule.isEmpty()) {
                return ""
            }
            if (sourceRule!!.contains(":id") && targetRule.contains(":id")) {
                // Prefix before the placeholder; it must occur in the URL for any :id rule to
                // apply.
                val sourceRule0 = sourceRule.split(":id")[0]
                if (url.contains(sourceRule0)) {
                    return when {
                        sourceRule.endsWith(":id") && targetRule.endsWith(":id") -> {
                            url.replace(sourceRule0, targetRule.split(":id")[0])
                        }
                        !sourceRule.endsWith(":id") && !targetRule.endsWith(":id") -> {
                            val sourceRule1 = sourceRule.split(":id")[1]
                            val urls = url.split(sourceRule0)
                            if (urls.size < 2) "" else {
                                "${urls[0]}${targetRule.split(":id")[0]}${
                                    urls[1].replace(sourceRule1, targetRule.split(":id")[1])
                                }"
                            }
                        }
                        sourceRule.endsWith(":id.json") && targetRule.endsWith(":id") -> {
                            val sourceRule1 = sourceRule.split(":id")[1]
                            val urls = url.split(sourceRule0)
                            if (urls.size < 2 || sourceRule1 != ".json") "" else {
                                "${urls[0]}${targetRule.split(":id")[0]}${urls[1].replace(sourceRule1, "")}"
                            }
                        }
                        else -> ""
                    }
                }
            } else if (!sourceRule.contains(":id") && !targetRule.contains(":id")) {
                // Without placeholders this replaces every occurrence of the pattern. A pattern
                // with :id paired with one without it gets no rewrite.
                return url.replace(sourceRule, targetRule)
            }
        }
        return ""
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val nano: Long = SystemClock.elapsedRealtime()
        val request = chain.request()
        val source = request.header("name")
        if (source != null) {
            val url: String = request.url.toString()
            val replacedUrl: String = replaceUrl(url, source)
            if (replacedUrl.isNotEmpty()) {
                val replacedRequest: Request.Builder = request.newBuilder().url(replacedUrl)
                if (NetworkService.config.isDebuggable) NetworkLogger.logger.v(
                    tag,
                    "intercept :: replace $url to $replacedUrl"
                )
                return chain.proceed(replacedRequest.build())
            } else {
                if (NetworkService.config.isDebuggable) NetworkLogger.logger.e(
                    tag,
                    "intercept :: unable to find replace url for $url"
                )
            }
        }

        // Reached when there is no name header or no rewrite applied.
        if (NetworkService.config.isDebuggable) {
            NetworkLogger.logger.v(
                tag, "intercept :: inspect : " +
                        "url = ${request.url.encodedPath}, uid = ${request.headers("noncestr")}, cost = ${(SystemClock.elapsedRealtime() - nano)}"
            )
        }
        return chain.proceed(request)
    }
}
