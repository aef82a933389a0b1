package app.push

/**
 * A queue that hands each message to one listener; start must be called before messages are
 * accepted.
 */
interface MessageQueue<T> {
    /**
     * 把消息添加到队列中
     *
     * @param msg 需要添加的消息
     */
    fun addMessage(msg: T, delay: Long = 0)

    /**
     * 设置消息处理的回调监听
     *
     * @param listenerParam 消息处理的回调监听
     */
    fun setListener(listenerParam: Listener<T>)

    /**
     * 消息队列退出
     */
    fun exit()

    /**
     * 开始消息队列处理
     */
    fun start()
}
