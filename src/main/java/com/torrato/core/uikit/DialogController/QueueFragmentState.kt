package com.torrato.core.uikit.DialogController

/**
 * QueueFragmentState
 *
 * DialogEnqueueManager 的弹窗队列状态
 */
enum class QueueFragmentState {
    // 闲置
    IDLE,
    // 处理中
    LOOPING
}
