/*
 * Tracks dialog tasks as they move from waitingList to showingList, using one shared lock.
 * notifyShown finds a task in waitingList by unique name, moves it to showingList and stamps
 * lastShownTime. notifyDismissed removes the task from showingList and stamps lastDismissTime.
 * Entries reach waitingList through its public field rather than through these methods. The
 * application, delay bounds and handler are kept as public fields for other code to use.
 */
package app.dialog

import android.app.Application
import android.os.Handler
import app.log3.LogFacade

/**
 * Dialog管理类
 */
object DialogManager {
    private val TAG: String = DialogManager::class.java.simpleName
    @JvmField
    var application: Application? = null

    fun setApplication(context: Application) {
        this.application = context
    }

    /**
     * When maxDelay is omitted, it becomes 30 000 ms.
     */
    fun setDelays(minDelay: Long, maxDelay: Long = 30 * 1000L) {
        DialogManager.minDelay = minDelay
        DialogManager.maxDelay = maxDelay
    }

    /**
     * 拼接字符串,用于打印日志
     */
    fun concatStrings(list: ArrayList<DialogTask>): String {
        val stringBuilder = StringBuilder()
        for (dialogTask: DialogTask in list) {
            stringBuilder.append(dialogTask.getString())
        }
        return stringBuilder.toString()
    }

    @JvmField
    var lastShownTime = 0L
    @JvmField
    var lastDismissTime = 0L

    @JvmField
    var handler = Handler()

    @JvmField
    var waitingList = ArrayList<DialogTask>()

    @JvmField
    var showingList = ArrayList<DialogTask>()

    @JvmField
    var minDelay = 10 * 1000L

    @JvmField
    var maxDelay = 30 * 1000L

    /**
     * Guards both lists inside notifyShown and notifyDismissed.
     */
    @JvmField
    var lock = Object()

    fun notifyDismissed(dialogTask: DialogTask?) {
        LogFacade.info(TAG, "notifyDialogDismiss, ${dialogTask?.getUniqueName()}")
        synchronized(lock) {
            var index: Int = -1
            for ((i, it) in showingList.withIndex()) {
                // Only the first task with a matching unique name is removed. A null dialogTask
                // compares null against non-null names, so it never matches and nothing is
                // removed.
                if (it.getUniqueName() == dialogTask?.getUniqueName()) {
                    index = i;
                    break;
                }
            }

            if (index != -1 && dialogTask != null) {
                LogFacade.info(TAG, "notifyDialogDismiss, index=$index,${dialogTask.getUniqueName()},success,currentList=${waitingList.size},${concatStrings(waitingList)}")
                lastDismissTime = System.currentTimeMillis()
                showingList.removeAt(index)
            }
        }
    }

    fun notifyShown(dialogTask: DialogTask?) {
        LogFacade.info(TAG, "notifyDialogShown, ${dialogTask?.getUniqueName()}")
        synchronized(lock) {
            var index: Int = -1
            // The task must already be in waitingList. A task that was never queued is ignored and
            // is not added to showingList.
            for ((i, it) in waitingList.withIndex()) {
                if (it.getUniqueName() == dialogTask?.getUniqueName()) {
                    index = i;
                    break;
                }
            }

            if (index != -1 && dialogTask != null) {
                LogFacade.info(TAG, "notifyDialogShown, index=$index,${dialogTask.getUniqueName()},success,currentList=${waitingList.size},${concatStrings(waitingList)}")
                lastShownTime = System.currentTimeMillis()
                showingList.add(dialogTask)
                waitingList.removeAt(index)
            }
        }
    }

    fun clearCallbacks() {
        // A null token removes every pending callback and message on the handler.
        handler.removeCallbacksAndMessages(null);
    }
}
