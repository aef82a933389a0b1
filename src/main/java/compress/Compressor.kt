/*
 * Runs a CompressTask either on the calling thread or through AsyncExecutor.submitSafely, and logs
 * the task each time. The async path calls the synchronous compress from runCompress.
 */
package compress

import app.imageloader.ImageLoaderLogs
import com.torrato.base.common.concurrent.AsyncExecutor

object Compressor {

    val TAG = javaClass.simpleName

    @JvmStatic
    @Throws(Exception::class)
    fun compress(compressTask: CompressTask, onProgress: ((Float) -> Unit)? = null) =
        ImageLoaderLogs.imageLoaderLogger.i(TAG, "compress :: task = $compressTask")
            .let { compressTask.compress(onProgress) }

    @JvmStatic
    fun compressAsync(
        compressTask: CompressTask, onProgress: ((Float) -> Unit)? = null,
        onDone: ((String?) -> Unit)? = null
    ) {
        ImageLoaderLogs.imageLoaderLogger.i(TAG, "compressAsync :: task = $compressTask")
        AsyncExecutor.submitSafely {
            runCompress(compressTask, onProgress, onDone)
        }
    }

    // Any failure is reported to onDone as a null result
    private fun runCompress(
        compressTask: CompressTask, onProgress: ((Float) -> Unit)?, onDone: ((String?) -> Unit)?
    ) {
        // A success and a caught failure both end in a call to onDone, so a caller cannot tell a
        // failure from a task that returned null.
        try {
            compress(compressTask, onProgress).let { output ->
                onDone?.invoke(output)
            }
        } catch (e: Exception) {
            onDone?.invoke(null)
        }
    }
}
