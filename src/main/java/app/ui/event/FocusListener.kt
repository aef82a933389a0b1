package app.ui.event

import android.view.View

/**
 * Receives the view whose focus changed.
 */
interface FocusListener {
    /**
     * 控件焦点变化
     * @param hasFocus [Boolean] 是否获得了焦点
     */
    fun onFocusChanged(view: View,hasFocus: Boolean)
}
