/*
 * Hooks for a call: rewrite the outgoing request, rewrite the response (which may throw
 * IOException) and observe failures.
 */
package net.landevex

import okhttp3.Request
import okhttp3.Response
import java.io.IOException

abstract class PipelineConfig {
  abstract fun onRequest(request: Request): Request
  @Throws(IOException::class)
  abstract fun onResponse(request: Request, response: Response): Response
  abstract fun onFailure(request: Request, throwable: Throwable)
}
