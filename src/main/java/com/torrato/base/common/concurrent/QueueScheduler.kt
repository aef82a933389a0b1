/*
 * Lists the two scheduler choices passed in when a task queue is created.
 */
package com.torrato.base.common.concurrent

enum class QueueScheduler {
    DEFAULT,
    UI
}
