/*
 * Shows short text or string-resource toasts from any caller. The centered helpers drop empty text
 * and post the work to a queued executor built with the UI scheduler, and that work builds the
 * toast and sets its gravity and offsets. The gravity methods build and show the toast at once on
 * the calling thread. Each toast uses the context held by AppContextHolder, and on API 25 its
 * internal message handler is wrapped so that exceptions during display are logged instead of
 * thrown.
 */
package app.base.common.util.feedback

import app.logger.LoggerProvider
import com.torrato.base.common.concurrent.ExecutorFactory
import com.torrato.base.common.concurrent.QueueFrequency
import com.torrato.base.common.concurrent.QueueScheduler
import core.AppContextHolder

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast

import com.torrato.core.common.utils.toast.YDToast

object ToastUtils {
    val TAG: String = ToastUtils::class.java.getSimpleName()

    /**
     * One queue is shared by every posted toast, and it is started once when the object is
     * initialized.
     */
    private val executor =
        ExecutorFactory.createQueue(10, QueueScheduler.UI, QueueFrequency.ZERO).apply { start() }

    // Hàm tiện ích
    @JvmStatic
    fun showResCentered(res: Int, duration: Int = Toast.LENGTH_SHORT) {
        postResToast(res, duration, Gravity.CENTER, 0, 0)
    }

    @JvmStatic
    fun showTextCentered(text: String?, duration: Int = Toast.LENGTH_SHORT) {
        // Null or empty text is dropped here, before anything is queued; postTextToast repeats the
        // same check.
        if (TextUtils.isEmpty(text)) return
        postTextToast(text, duration, Gravity.CENTER, 0, 0)
    }

    @JvmStatic
    fun showRes(res: Int, duration: Int = Toast.LENGTH_SHORT) {
        showResCentered(res)
    }

    @JvmStatic
    fun showText(text: String?, duration: Int = Toast.LENGTH_SHORT) {
        showTextCentered(text)
    }

    // Hàm hiển thị Toast theo gravity và offset
    @JvmStatic
    fun showResWithGravity(res: Int, duration: Int, gravity: Int, xOffset: Int, yOffset: Int) {
        // This is null when no context is available, and then nothing is shown.
        val toast = makeResToast(res, duration)
        toast?.setGravity(gravity, xOffset, yOffset)
        toast?.show()
    }

    @JvmStatic
    fun showTextWithGravity(
        text: String?,
        duration: Int,
        gravity: Int,
        xOffset: Int,
        yOffset: Int,
    ) {
        // Null text or a missing context gives no toast, but empty text is not filtered on this
        // path.
        val toast = makeTextToast(text, duration)
        toast?.setGravity(gravity, xOffset, yOffset)
        toast?.show()
    }

    // Fix lỗi SDK 25 cho toast custom
    private fun fixSdk25Toast(toast: Toast) {
        // Uses reflection to reach Toast's private mTN object and replace its mHandler with a
        // SafeHandler that wraps the original. If any field is missing or inaccessible, the error
        // is logged and the toast keeps its own handler.
        try {
            val field = Toast::class.java.getDeclaredField("mTN")
            field.setAccessible(true)
            val tn = field.get(toast)
            val handlerField = field.getType().getDeclaredField("mHandler")
            handlerField.setAccessible(true)
            val handler = handlerField.get(tn) as Handler
            handlerField.set(tn, SafeHandler(handler))
        } catch (e: Exception) {
            LoggerProvider.commonLogger.e(TAG, e.message)
        }
    }

    // Factory tạo Toast
    private fun makeTextToast(text: CharSequence?, duration: Int): Toast? {
        // The held context reference may be absent or already cleared, and both cases return null.
        val context: Context? = AppContextHolder.getContextRef()?.get()
        if (text == null || context == null) return null
        val toast = YDToast(context).setTextContent(text).setYDDuration(duration)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            fixSdk25Toast(toast)
        }
        return toast
    }

    private fun makeResToast(res: Int, duration: Int): Toast? {
        val context: Context? = AppContextHolder.getContextRef()?.get()
        if (context == null) return null
        val toast = YDToast(context).setTextId(res).setYDDuration(duration)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            fixSdk25Toast(toast)
        }
        return toast
    }

    // Chạy trên UI thread
    private fun postResToast(res: Int, duration: Int, gravity: Int, xOffset: Int, yOffset: Int) {
        executor.execute(Runnable {
            showResWithGravity(res, duration, gravity, xOffset, yOffset)
        })
    }

    private fun postTextToast(
        text: String?,
        duration: Int,
        gravity: Int,
        xOffset: Int,
        yOffset: Int,
    ) {
        if (TextUtils.isEmpty(text)) return
        executor.execute(Runnable {
            showTextWithGravity(text, duration, gravity, xOffset, yOffset)
        })
    }

    // SafeHandler để tránh crash trên SDK 25
    private class SafeHandler(private val mHandler: Handler) : Handler() {
        /**
         * Forwards each message to the wrapped handler's handleMessage and logs any exception it
         * throws, so a failing toast message does not propagate further.
         */
        override fun handleMessage(msg: Message) {
            try {
                mHandler.handleMessage(msg)
            } catch (e: Exception) {
                LoggerProvider.commonLogger.e(TAG, e.message)
            }
        }
    }
}
