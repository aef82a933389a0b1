/*
 * Mutable holder whose fields the network layer reads; callers change them in place.
 */
package app.config2

import com.torrato.base.network.legacy.ApiService

/**
 * Network settings held by NetworkService: the server (apiConfig, which ApiConfigurer fills from
 * the pre_host_mi pref), timeouts in seconds, the interceptor switches and the signed-in member.
 */
class AppConfig {
    var apiConfig: ApiConfig = ApiConfig(serverUrl = "", authorizationApi = "/auth/v1/login")
    var pipeline: FeatureConfig = FeatureConfig()
    var defaultClientType: ApiService.ClientType = ApiService.ClientType.BASIC
    var connectTimeout: Long = 15
    var writeTimeout: Long = 15
    var readTimeout: Long = 15
    var enabled: Boolean = false
    var inspect: Boolean = false
    var isDebuggable: Boolean = false
    var uid: String? = null
    var dnsConfig: DnsConfig = DnsConfig()

    /**
     * Hands the held DnsConfig to init, which edits it in place, e.g. configDns { it.switchOn =
     * true }.
     */
    fun configDns(init: (DnsConfig) -> Unit) = init(dnsConfig)

    fun useClient(type: ApiService.ClientType) {
        defaultClientType = type
    }

    /** Drops the url replacement rules, so requests go to the urls the APIs name. */
    fun resetFeatureUrl() {
        // Only urlReplace is replaced; the other pipeline settings stay as they are.
        pipeline.urlReplace = UrlReplace()
    }
}
