package app.ui.event

import android.view.MotionEvent

/**
 * 触摸事件分发控制器
 */
interface TouchDispatcher {
    /**
     * @param handler 先handle[handler]，handle不处理再分发到viewTree
     * @return [EventResult.Handled]表示不继续分发，[EventResult.Unhandled]表示继续分发
     */
    fun dispatchTouch(event: MotionEvent, handler: (MotionEvent) -> EventResult): EventResult
}
