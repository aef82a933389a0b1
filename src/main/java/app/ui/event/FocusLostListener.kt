/*
 * Narrows focus changes to losses: onFocusChanged calls onFocusLost only when hasFocus is false.
 */
package app.ui.event

import android.view.View

interface FocusLostListener : FocusListener{

    /**
     * 控件失去焦点
     */
    fun onFocusLost(view: View)

    override fun onFocusChanged(view: View, hasFocus: Boolean) {
        if(!hasFocus) {
            onFocusLost(view)
        }
    }
}
