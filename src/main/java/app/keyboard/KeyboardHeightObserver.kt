/*
 * Infers the soft keyboard's height from changes in the height of the window's visible display
 * frame, checked on each global layout of the decor view. startListening attaches the layout
 * listener and stopListening removes it, while lastHeight is kept across a restart. Each inferred
 * height is saved in preferences and reported to the listener.
 */
package app.keyboard

import app.base.core.storage.prefs.ext.getInt
import app.base.core.storage.prefs.PrefsHelper

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class KeyboardHeightObserver(private val activity: Activity?) {
    interface KeyboardHeightListener {
        fun onKeyboardShown(height: Int)
        fun onKeyboardHidden(height: Int)
    }

    private val tag = KeyboardHeightObserver::class.java.simpleName
    private var listener: KeyboardHeightListener? = null
    private var rootView: View? = null
    private var lastHeight: Int = 0
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private val threshold = 100

    private fun checkKeyboardHeight() {
        val rect = Rect()
        rootView?.getWindowVisibleDisplayFrame(rect)
        val displayHeight = rect.height()
        // The first measurement only sets the baseline. lastHeight moves only when a change passes
        // the threshold, so small steps add up: 2000 then 1950 does nothing, but a later 1890
        // gives a diff of 110.
        if (lastHeight == 0) {
            lastHeight = displayHeight
            return
        }
        if (lastHeight == displayHeight) return
        val diff = lastHeight - displayHeight
        if (diff > threshold) {
            // Bàn phím mở
            val savedHeight = PrefsHelper.getInstance().getInt("pref_key_keyboard_height")
            // A shrink under half the saved height is treated as the keyboard growing. With a
            // saved height of 800, a window going from 1200 to 1080 gives a diff of 120 and
            // reports 920.
            val keyboardHeight = if (diff < savedHeight / 2) {
                savedHeight + diff
            } else {
                diff
            }
            PrefsHelper.getInstance().putInt("pref_key_keyboard_height", keyboardHeight)
            listener?.onKeyboardShown(keyboardHeight)
            lastHeight = displayHeight
        } else if (displayHeight - lastHeight > threshold) {
            // Bàn phím đóng
            val growth = displayHeight - lastHeight
            val savedHeight = PrefsHelper.getInstance().getInt("pref_key_keyboard_height")
            // Growth under half the saved height means the keyboard shrank but stayed open. With a
            // saved height of 800, growth of 120 reports 680 as shown, while growth of 920 reports
            // hidden.
            if (growth < savedHeight / 2) {
                PrefsHelper.getInstance().putInt(
                    "pref_key_keyboard_height",
                    savedHeight - growth
                )
                listener?.onKeyboardShown(savedHeight - growth)
                lastHeight = displayHeight
            } else {
                listener?.onKeyboardHidden(growth)
                lastHeight = displayHeight
            }
        }
    }

    fun startListening(listener: KeyboardHeightListener) {
        this.listener = listener
        // The listener is set first because stopListening removes the old layout listener only
        // when a listener is non-null.
        stopListening()
        rootView = activity?.window?.decorView
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener { checkKeyboardHeight() }
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    fun stopListening() {
        if (listener != null && rootView != null) {
            rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
        rootView = null
    }

    companion object {
    }
}
