package chat.callback

/** 用于计时的接口定义 */
interface RecorderTimer {
    /**
     *  开始计时
     */
    fun start()

    /**
     * 停止定时器，并且会返回计时的长度
     */
    fun stop(): Long

    /**
     * 取消定时器
     */
    fun cancel()

    /**
     * 是否正在记录
     */
    fun isRecording(): Boolean

    /**
     * 当前计时器已经过去的时间
     */
    fun elapsedTime(): Long
}
