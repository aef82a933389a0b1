/*
 * OkHttp interceptor that stamps each outgoing request with common headers: device id, Unix time
 * in seconds, a fresh nonce, OS and app version, and the code tag, channel and API key from the
 * global headers config, each replacing any header of the same name.
 */
package app.network.interceptor2

import com.torrato.base.common.utils.CommonUtil
import com.torrato.base.common.utils.DeviceUtil
import com.torrato.base.network.NetworkService
import okhttp3.Interceptor
import text.utils.StringUtils
import java.util.UUID

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {

        val builder = chain.request().newBuilder()

        val deviceId = NetworkService.config.pipeline.globalHeaders.gaid?.let { StringUtils.filterPrintable(it) }
        // The device id is passed through filterPrintable; a null or empty result sends an empty
        // header.
        builder.header("DeviceId",  if(deviceId.isNullOrEmpty()) "" else deviceId )
        builder.header("Timestamp", (System.currentTimeMillis() / 1000).toString())

        // A UUID with its dashes removed, so 32 hex characters per request.
        val nonce = UUID.randomUUID().toString().replace("-", "")
        builder.header("Noncestr", nonce)

        builder.header("OsVersion", DeviceUtil.getOsVersion())
        builder.header("VersionName", CommonUtil.getVersionName(NetworkService.getContext()) ?:  "")


        builder.header("CODETAG", NetworkService.config.pipeline.globalHeaders.codeTag ?: "")
        builder.header("channel", NetworkService.config.pipeline.globalHeaders.channel ?: "")
        builder.header("APIKEY", NetworkService.config.pipeline.globalHeaders.apiKey?: "")


        val response = chain.proceed(builder.build())

        return response
    }
}
