/*
 * Lifecycle steps; ActivityRecord.pushOp compares them by this declaration order.
 */
package com.torrato.apm.core.recorder.activity

enum class ActivityOps {
    NONE,

    INIT,
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY,
}
