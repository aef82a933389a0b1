/*
 * Runs a shared list of dialog tasks one at a time, gated by queueState and by an isSuspend flag
 * tied to the page lifecycle. triggerDialogQueue is the only path that shows a task.
 * onDialogDismiss sets IDLE and then calls it, and resumeQueue calls it only after a suspend.
 * onPause suspends and forces IDLE, onResume resumes, and onDestroy empties the list and resets
 * the state.
 */
package com.torrato.core.uikit.DialogController

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.torrato.mvvm.IBaseLifeCycleObserver
import app.dialog.DialogTask
import java.util.Comparator
import java.util.LinkedList

/**
 * DialogQueueManager
 *
 * 弹窗队列管理器，可随页面生命周期挂起与恢复
 */
object DialogQueueManager : IBaseLifeCycleObserver {
    // log的标签
    private val tag = this::class.java.simpleName

    // 对话框队列是否处于挂起
    private var isSuspend = false

    // 当前对话框队列的状态 默认空闲
    private var queueState = QueueState.IDLE

    // 对话框优先级比较器 越大优先级越高
    private var priorityComparator =
        Comparator<DialogTask> { t1, t2 -> t2.getPriority() - t1.getPriority() }

    // 对话框队列
    private val mQueueList: LinkedList<DialogTask> by lazy { LinkedList() }

    // 获取当前队列
    val queue: LinkedList<DialogTask>
        get() = mQueueList

    // 对话框队列中的待显示对话框列表
    val pendingDialogs
        get() = mQueueList

    /**
     * onDialogDismiss
     *
     * 关闭对话框时被动触发
     *
     * @param dialogControllable 已关闭的对话框
     */
    fun onDialogDismiss(dialogControllable: DialogTask) {
        "notifyDismiss click dialogControllable = ${dialogControllable.getUniqueName()}"
        // IDLE must be set first, otherwise triggerDialogQueue would ignore the call while the
        // dismissed dialog still counted as LOOPING.
        queueState = QueueState.IDLE
        triggerDialogQueue()
    }

    /**
     * clearQueue
     *
     * 清空对话框队列
     */
    fun clearQueue() {
        queueState = QueueState.IDLE
        mQueueList.clear()
    }

    /**
     * findNextDialog
     *
     * 获取下一个可展示的对话框
     */
    fun findNextDialog(): DialogTask? {
        // Returns the first task in list order whose canShow() is true, or null for an empty or
        // fully blocked list.
        for (item in mQueueList) {
            if (item.canShow()) {
                return item
            }
        }
        return null
    }

    /**
     * suspendQueue
     *
     * 停止当前正在显示的对话框队列
     */
    fun suspendQueue() {
        // Forcing IDLE means a dialog still on screen no longer blocks the queue, so the next
        // resume can show another task.
        isSuspend = true
        queueState = QueueState.IDLE
    }

    /**
     * resumeQueue
     *
     * 继续当前正在显示的对话框队列
     */
    fun resumeQueue() {
        "VVVVB resumeQueue isSuspend = $isSuspend"
        // A resume without an earlier suspend, such as the first onResume, does nothing.
        if (!isSuspend) {
            return
        }
        triggerDialogQueue()
    }

    /**
     * triggerDialogQueue
     *
     * 触发对话框展示
     */
    fun triggerDialogQueue() {
        "receiveShieldDialogEvent triggerDialogQueue size =${pendingDialogs.size},mQueueState = $queueState, isSuspend =$isSuspend"
        // While LOOPING the call does nothing. Otherwise the suspend flag is cleared whether or
        // not a task is found, so a second resume without a new pause is ignored.
        if (queueState == QueueState.IDLE) {
            isSuspend = false
            val currentDialogControllable = findNextDialog()
            "triggerDialogQueue currentDialogControllable =${currentDialogControllable}"
            queueState = if (currentDialogControllable != null) {
                currentDialogControllable.doShow()
                queue.remove(currentDialogControllable)
                QueueState.LOOPING
            } else QueueState.IDLE
        }
    }

    override fun onAny(owner: LifecycleOwner, event: Lifecycle.Event) {
        return
    }

    override fun onCreate() {
        return
    }

    override fun onStart() {
        return
    }

    override fun onResume() {
        resumeQueue()
    }

    override fun onPause() {
        suspendQueue()
    }

    override fun onStop() {
        return
    }

    override fun onDestroy() {
        clearQueue()
    }
}
