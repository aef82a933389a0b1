/*
 * Mutable holder for an OkHttp client and a base URL, both optional.
 */
package app.network

import okhttp3.OkHttpClient

data class NetworkConfig(
    var okHttpClient: OkHttpClient? = null,
    var url: String? = null,
) {
    override fun toString(): String = "Config(okHttpClient=$okHttpClient, url=$url)"
}
