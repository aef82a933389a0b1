package com.cydanix.msg.msg_api.manager

import java.util.ArrayDeque

/**
 * 一个简单的 Runnable 队列，支持去重和逐个执行。
 * - enqueue(): 仅当队列中不存在时才入队
 * - runNext(): 取出并执行队头任务
 * - clear(): 清空队列
 */
class RunnableQueue {
    /** 任务队列 */
    var queue: ArrayDeque<Runnable> = ArrayDeque()

    /** 入队，避免重复 */
    fun enqueue(message: Runnable) {
        // contains is a linear scan using equals, so duplicates are found by instance unless the
        // Runnable overrides equals.
        if (!queue.contains(message)) {
            queue.add(message)
        }
    }

    /** 清空队列 */
    fun clear() {
        queue.clear()
    }

    /** 执行队头任务 */
    fun runNext() {
        // Does nothing on an empty queue; each call runs at most one task.
        queue.poll()?.run()
    }
}
