/*
 * Passes each request and response through the registered decorators in order and reports each
 * call to inspectors. onRequest stores the original request's non-blank headers in a shared map
 * and queues a start notice keyed by the Noncestr header. onResponse peeks JSON bodies, then
 * parses them off-thread before notifying inspectors. Failures are reported on the calling thread.
 */
package net.landevex

import app.network.callback.NetworkCallback
import app.network.interceptor.RequestInterceptor
import com.torrato.base.common.utils.JsonUtil
import com.torrato.base.network.NetworkLogger
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/** A configurable interceptor that supports pluggable behaviors. */
class RequestPipeline : PipelineConfig() {

  /**
   * Numbers the pool's threads, so each new thread is named call#N with the next value.
   */
  @JvmField val callCounter = AtomicInteger(0)
  @JvmField val executor = Executors.newCachedThreadPool { newThread(it) }
  @JvmField val decorators = CopyOnWriteArrayList<RequestInterceptor>()
  @JvmField val inspectors = CopyOnWriteArrayList<NetworkCallback>()
  /**
   * Grows across calls, and a later request's value for the same header name replaces the earlier
   * one.
   */
  @JvmField val capturedHeaders = ConcurrentHashMap<String, String>()
  @JvmField val tag: String = RequestPipeline::class.java.simpleName

  fun addDecorator(decorator: RequestInterceptor) {
    decorators += decorator
  }

  fun addInspector(inspector: NetworkCallback) {
    inspectors += inspector
  }

  val headers: Map<String, String> get() = capturedHeaders

  override fun onRequest(request: Request): Request {
    // Each decorator receives the previous decorator's result, starting from the original request.
    val result = decorators.fold(null as Request?) { acc, processor -> processor.onRequest(acc ?: request) }
    val finalRequest = result ?: request // Use original if no decorator returned a result
    // The nonce is read from the original request but the URL from the decorated one, and the URL
    // is copied before the background hand-off.
    executor.execute { notifyInspectors(getNonce(request), copyUrl(finalRequest.url)) }

    request.headers.names().forEach { name ->
      val value = request.headers[name]
      if (!value.isNullOrBlank()) {
        capturedHeaders[name] = value
      }
    }

    return result ?: request // Return final or raw
  }

  fun getNonce(request: Request): String =
    request.header("Noncestr").orEmpty()

  fun copyUrl(url: HttpUrl): HttpUrl = url.newBuilder().build()

  private fun notifyInspectors(
    nonce: String,
    url: HttpUrl
  ) {
    inspectors.forEach { it.onStart(nonce, url) }
  }

  @Throws(IOException::class)
  override fun onResponse(request: Request, response: Response): Response {
    // As with requests, each decorator receives the previous decorator's result.
    val processed = decorators.fold(null as Response?) { acc, processor -> processor.onResponse(acc ?: response) }
    // The content type is read from the incoming response, so a decorator that changes it does not
    // affect this check.
    val contentType = response.header("content-type")

    if (contentType?.contains("application/json") == true) {
      // The body is buffered into a String before the async hand-off, so the background task does
      // not read from the response stream.
      val snapshot = response.peekBody(Int.MAX_VALUE.toLong()).string()  // peek, don't consume
      executor.execute { dispatchResponse(request, response, snapshot, processed ?: response) }
    }

    return processed ?: response
  }

  override fun onFailure(request: Request, throwable: Throwable) {
    inspectors.forEach { it.onError(getNonce(request), copyUrl(request.url), throwable) }
  }

  private fun dispatchResponse(
    request: Request,
    response: Response,
    rawBody: String,
    resultResponse: Response
  ) {
    val contentType = response.header("content-type")
    val status = response.code
    NetworkLogger.logger
      .v(tag, "dispatchResponse :: url = ${request.url.encodedPath} : content-type = $contentType, code = $status, body = $rawBody")

    // A body that does not parse into a JSON object is logged as an error, and no inspector is
    // called.
    val json = JsonUtil.toJsonObject(rawBody) ?: return run {
      NetworkLogger.logger.e(tag, "dispatchResponse :: detach irregular response body from ${request.url}")
    }

    // The HTTP code and message come from the decorated response. code defaults to 0 when missing,
    // message reads the error field, and response reads the data object.
    inspectors.forEach {
      it.onResponse(
        uid = getNonce(request),
        url = copyUrl(request.url),
        httpCode = resultResponse.code,
        httpMessage = resultResponse.message,
        code = json.optInt("code", 0),
        message = json.optString("error"),
        response = json.optJSONObject("data")
      )
    }
  }

  private fun newThread(r: Runnable): Thread =
    Thread(r, "call#${callCounter.getAndIncrement()}")
}
