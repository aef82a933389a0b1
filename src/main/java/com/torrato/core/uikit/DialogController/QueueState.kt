package com.torrato.core.uikit.DialogController

/**
 * QueueState
 *
 * DialogQueueManager 的弹窗队列状态
 */
enum class QueueState {
    //闲置
    IDLE,
    //处理中
    LOOPING
}
