package app.ui.event

import android.view.KeyEvent

/**
 * The handler runs first and its result decides whether dispatch continues.
 */
interface KeyDispatcher {
    /**
     * @param event [KeyEvent] key事件
     * @param handler 优先处理key事件
     * @return [EventResult] 分发结果
     */
    fun dispatchKey(event: KeyEvent,handler: (KeyEvent) -> EventResult):EventResult
}
