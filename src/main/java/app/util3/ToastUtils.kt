/*
 * Shows toasts built with YDToast by posting each request onto a queue created with the UI
 * scheduler. The show methods feed postTextToast or postResToast, which always centre the toast
 * with zero offsets. displayTextToast and displayResToast instead build and show the toast at once
 * on the calling thread. On Android 7.1, each new toast has its internal handler swapped by
 * reflection for a SafeHandler that logs exceptions thrown while handling messages. The queue is
 * started in the object's initializer.
 */
package app.util3

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import com.torrato.base.common.concurrent.ExecutorFactory
import com.torrato.base.common.concurrent.QueueFrequency
import com.torrato.base.common.concurrent.QueueScheduler
import com.torrato.core.common.utils.toast.YDToast
import core.CoreLogs

/**
 * describe : We have to deal with toast problem on android 7.1.
 */
object ToastUtils {

    @JvmStatic
    val tag = ToastUtils::class.java.simpleName

    /**
     * The init block at the end starts this queue, so it is declared first to be assigned before
     * that block runs.
     */
    private val uiQueue = ExecutorFactory.createQueue(
        10, QueueScheduler.UI, QueueFrequency.ZERO
    )

    /**
     * 吐司一个本地文字内容.
     *
     * @param strId 字符ID.
     */
    @JvmStatic
    @JvmOverloads
    fun showToastRes(strId: Int, duration: Int = Toast.LENGTH_SHORT) {
        postResToast(strId, duration, Gravity.CENTER, 0, 0)
    }

    /**
     * 吐司一个字符串消息.
     *
     * @param message 消息.
     */
    /** A text toast of the default length (as showToastText). */
    @JvmStatic
    fun showToast(message: String?) = showToastText(message)

    @JvmStatic
    @JvmOverloads
    fun showToastText(message: String?, duration: Int = Toast.LENGTH_SHORT) {
        // Null or empty messages are dropped here; postTextToast checks again for its direct
        // callers.
        if (TextUtils.isEmpty(message)) return
        postTextToast(message, duration, Gravity.CENTER, 0, 0)
    }

    /**
     * 吐司一个本地文字内容.
     *
     * @param strId 字符ID.
     */
    @JvmStatic
    @JvmOverloads
    fun showShortToastRes(strId: Int, duration: Int = Toast.LENGTH_SHORT) {
        showToastRes(strId)
    }

    /**
     * 吐司一个字符串消息.
     *
     * @param message 消息.
     */
    @JvmStatic
    @JvmOverloads
    fun showShortToastText(message: String?, duration: Int = Toast.LENGTH_SHORT) {
        showToastText(message)
    }

    @JvmStatic
    fun displayResToast(resId: Int, duration: Int, gravity: Int, xOffset: Int, yOffset: Int) {
        val toast = createResToast(resId, duration)
        toast?.setGravity(gravity, xOffset, yOffset)
        toast?.show()
    }

    @JvmStatic
    fun displayTextToast(text: String?, duration: Int, gravity: Int, xOffset: Int, yOffset: Int) {
        // createTextToast returns null for null text, so the safe calls then show nothing.
        val toast = createTextToast(text, duration)
        toast?.setGravity(gravity, xOffset, yOffset)
        toast?.show()
    }

    /**
     * Reads the toast's private mTN object and its mHandler field, then stores a SafeHandler that
     * wraps the original handler. Any reflection error, such as a field missing on a given
     * platform build, is only logged, and the toast stays unpatched.
     */
    private fun patchToastHandler(toast: Toast) {
        try {
            // 灰机大法
            val tnField = Toast::class.java.getDeclaredField("mTN")
            tnField.isAccessible = true
            val tn = tnField[toast]
            // 获取原本的mHandler字段
            val tnType: Class<*> = tnField.type
            val handlerField = tnType.getDeclaredField("mHandler")
            handlerField.isAccessible = true
            val handler = handlerField[tn] as Handler
            // 用SafeHandler替代原本的mHandler
            handlerField[tn] = SafeHandler(handler)
        } catch (e: Exception) {
            CoreLogs.coreLogger.e(tag, e.message)
        }
    }

    /**
     * 创建吐司.
     *
     * @param text     文字.
     * @param duration 时长.
     * @return 吐司对象.
     */
    @SuppressLint("RestrictedApi")
    fun createTextToast(text: CharSequence?, duration: Int): Toast? {
        var toast: Toast? = null
        // Throws IllegalStateException if the application context is not yet available.
        val ctx = AppContext.appContext
        if (text != null && ctx != null) {
            toast = YDToast(ctx).setTextContent(text).setYDDuration(duration)
            // We have to deal with toast problem on android 7.1.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                // Only API level 25 (Android 7.1) gets the wrapped handler; other versions keep
                // the toast as built.
                patchToastHandler(toast)
            }
        }
        return toast
    }

    /**
     * 创建吐司.
     *
     * @param strId    字符ID.
     * @param duration 时长.
     * @return 吐司对象.
     */
    @SuppressLint("RestrictedApi")
    fun createResToast(strId: Int, duration: Int): Toast? {
        var toast: Toast? = null
        val ctx = AppContext.appContext
        if (ctx != null) {
            toast = YDToast(ctx).setTextId(strId).setYDDuration(duration)
            // We have to deal with toast problem on android 7.1.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                patchToastHandler(toast)
            }
        }
        return toast
    }

    fun postResToast(resId: Int, duration: Int, gravity: Int, xOffset: Int, yOffset: Int) {
        // The queue builds and shows the toast later, so this call returns before anything is
        // displayed.
        uiQueue.execute {
            displayResToast(resId, duration, gravity, xOffset, yOffset)
        }
    }

    fun postTextToast(text: String?, duration: Int, gravity: Int, xOffset: Int, yOffset: Int) {
        if (TextUtils.isEmpty(text)) return
        uiQueue.execute {
            displayTextToast(
                text, duration, gravity, xOffset, yOffset
            )
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it.
     * Messages that reach handleMessage are passed to the wrapped handler, and any exception it
     * throws is logged rather than propagated.
     */
    class SafeHandler(private val target: Handler) : Handler() {
        override fun handleMessage(msg: Message) {
            try {
                target.handleMessage(msg)
            } catch (e: Exception) {
                CoreLogs.coreLogger.e(tag, e.message)
            }
        }
    }

    init {
        uiQueue.start()
    }
}
