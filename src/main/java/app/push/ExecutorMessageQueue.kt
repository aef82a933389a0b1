/*
 * Runs each added message through the listener on a single named background thread. start must be
 * called before addMessage, because messages added while no executor exists are dropped.
 */
package app.push

import app.log3.LogFacade
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor

class ExecutorMessageQueue<T> : MessageQueue<T> {

    private var executor: ExecutorService? = null
    private var listener : Listener<T>? = null

    private val tag = ExecutorMessageQueue::class.java.simpleName

    override fun addMessage(message: T, delay: Long) {
        LogFacade.info(tag, "addMessage")
        executor?.execute {
            listener?.onMessage(message)
        }
    }


    override fun setListener(listener: Listener<T>) {
        this.listener = listener
    }

    /**
     * Only drops the reference, so a later start builds a new single-thread executor.
     */
    override fun exit() {
        executor = null
    }

    override fun start() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor { r -> Thread(r).apply { this.name = "wss-pool" } }
            (executor as? ThreadPoolExecutor)?.allowCoreThreadTimeOut(true)
        }
    }
}
