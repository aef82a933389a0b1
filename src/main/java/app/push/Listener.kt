package app.push

/**
 * Called on the queue's worker thread once for each queued message.
 */
interface Listener<T> {
    /**
     * 处理客户端的消息
     *
     * @param msg 消息
     */
    fun onMessage(msg: T?)
}
