/*
 * Lets an implementation replace an outgoing OkHttp request or an incoming response.
 */
package app.network.interceptor

import okhttp3.Request
import okhttp3.Response

/**
 * 自定义请求拦截器
 */
interface RequestInterceptor {

    fun onRequest(request: Request): Request

    fun onResponse(response: Response): Response
}
