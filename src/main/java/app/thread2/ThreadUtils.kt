/*
 * Offers one shared cached thread pool whose threads are all named MlThreadPool, plus a helper
 * that runs a block on the Android main thread.
 */
package app.thread2

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadUtils {

    val executor: ExecutorService = Executors.newCachedThreadPool {
        newThread(it)
    }

    val mainHandler = Handler(Looper.getMainLooper())

    private fun newThread(block: Runnable): Thread {
        return Thread(block).apply {
            name = "MlThreadPool"
        }
    }

    fun runOnMainThread(delay: Long = 0, block: () -> Unit) {
        // The block runs inline only when the caller is already on the main thread and no delay is
        // asked; in every other case it is posted, so a delayed call waits even on the main
        // thread.
        if (Thread.currentThread() == Looper.getMainLooper().thread && delay <= 0) {
            block.invoke()
        } else {
            mainHandler.postDelayed({
                block.invoke()
            }, delay)
        }

    }

}
