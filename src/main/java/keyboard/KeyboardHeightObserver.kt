/*
 * Watches the visible display frame of the activity's decor view and turns large height changes
 * into keyboard open and close callbacks. attachListener installs a global layout listener that
 * calls checkKeyboardHeight on each layout pass. The last keyboard height is saved under
 * "pref_key_keyboard_height" in StorageManager2.notClearCache. A partial change is corrected
 * against that saved value.
 */
package keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import app.storage.StorageManager2

class KeyboardHeightObserver(private val activity: Activity?) {
    private val tag: String = KeyboardHeightObserver::class.java.simpleName
    private var rootView: View? = null
    /**
     * Zero means no baseline yet, so the first layout pass only records the height.
     */
    private var lastHeight = 0
    private var listener: KeyboardListener? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Height changes of 100 or less are ignored and leave the baseline unchanged, so small shifts
     * add up against the old height.
     */
    private val threshold = 100
    interface KeyboardListener {
        fun onKeyboardOpened(i: Int)
        fun onKeyboardClosed(i: Int)
    }

    /**
     * The new listener is stored before detachListener runs, so detach always removes any layout
     * listener installed earlier.
     */
    fun attachListener(listener: KeyboardListener) {
        this.listener = listener
        detachListener()
        rootView = activity?.window?.decorView
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            checkKeyboardHeight()
        }
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    fun detachListener() {
        if (listener != null) {
            rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
        // lastHeight is not reset, so a later attach compares against the old baseline.
        rootView = null
    }

    fun checkKeyboardHeight() {
        val r = Rect()
        rootView?.getWindowVisibleDisplayFrame(r)
        val curHeight = r.height()
        if (lastHeight == 0) {
            lastHeight = curHeight
            return
        }
        if (lastHeight != curHeight) {
            // The frame shrank, so the keyboard opened. If the drop is under half the saved
            // height, it is added to that height. For example, a last height of 2000, a current
            // height of 1800 and a saved height of 800 give a drop of 200. Since 200 is less than
            // 400, the reported height is 1000.
            if (lastHeight - curHeight > threshold) {
                var nKeyboardHeight = lastHeight - curHeight
                val nCacheKeyboardHeight =
                    StorageManager2.notClearCache.getInt("pref_key_keyboard_height")
                if (nKeyboardHeight < nCacheKeyboardHeight / 2) {
                    nKeyboardHeight += nCacheKeyboardHeight
                }
                StorageManager2.notClearCache
                    .putInt("pref_key_keyboard_height", nKeyboardHeight)
                if (listener != null) {
                    listener!!.onKeyboardOpened(nKeyboardHeight)
                }
                lastHeight = curHeight
            } else if (curHeight - lastHeight > threshold) {
                val nKeyboardHeight = curHeight - lastHeight
                val nCacheKeyboardHeight1 =
                    StorageManager2.notClearCache.getInt("pref_key_keyboard_height")
                if (nKeyboardHeight < nCacheKeyboardHeight1 / 2) {
                    val nHeight = nCacheKeyboardHeight1 - nKeyboardHeight
                    StorageManager2.notClearCache
                        .putInt("pref_key_keyboard_height", nHeight)
                    if (listener != null) {
                        listener!!.onKeyboardOpened(nHeight)
                    }
                } else if (listener != null) {
                    // A growth of at least half the saved height counts as the keyboard closing.
                    listener!!.onKeyboardClosed(nKeyboardHeight)
                }
                lastHeight = curHeight
            }
        }
    }

    companion object
}
