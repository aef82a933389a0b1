/*
 * Keeps one shared list of dialog tasks and shows them one at a time. The state field records
 * whether a shown task is still outstanding. A lifecycle resume goes through resumeQueue, which
 * shows the first showable task only when state is not LOOPING. onDialogDismiss sets state back to
 * IDLE and at once shows the next task, so each dismissal moves the queue forward. Pausing leaves
 * LOOPING in place, and destroying empties the list.
 */
package com.torrato.core.uikit.DialogController

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.torrato.mvvm.IBaseLifeCycleObserver
import app.dialog.DialogTask
import java.util.Comparator
import java.util.LinkedList

/**
 * DialogEnqueueManager
 *
 * 弹窗队列管理器
 */
object DialogEnqueueManager :IBaseLifeCycleObserver {
    private var tag = this::class.java.simpleName

    //对话框优先级比较器 越大优先级越高
    private var priorityComparator =
        Comparator<DialogTask> { t1, t2 -> t2.getPriority() - t1.getPriority() }

    //对话框队列
    private val mQueueList: LinkedList<DialogTask> by lazy { LinkedList() }

    //当前队列操作器状态，默认闲置
    private var state = QueueFragmentState.IDLE

    //获取当前队列
    val queue: LinkedList<DialogTask>
        get() = mQueueList

    /**
     * onDialogDismiss
     *
     * 关闭对话框时被动触发
     *
     * @param dialogControllable 已关闭的对话框
     */
    fun onDialogDismiss(dialogControllable: DialogTask) {
        "notifyDismiss click mCurrentDialogControllable = $dialogControllable"
        state = QueueFragmentState.IDLE
        handleQueueDialogShow()
    }

    /**
     * clearQueue
     *
     * 清空对话框队列
     */
    fun clearQueue() {
        // Only the tasks are dropped; state keeps whatever value it had.
        mQueueList.clear()
    }

    /**
     * findNextDialog
     *
     * 获取下一个可展示的对话框
     */
    fun findNextDialog(): DialogTask? {
        // Scans in list order and returns the first task whose canShow() is true. Tasks that
        // answer false stay queued for later scans, and an empty or fully blocked list gives null.
        for (item in mQueueList) {
            if (item.canShow()) {
                return item
            }
        }
        return null
    }

    /**
     * handleQueueDialogShow
     *
     * 触发对话框展示
     */
    fun handleQueueDialogShow() {
        "notifyDismiss handleQueueDialogShow01 size = ${queue.size}"
        val controller = findNextDialog()
        "notifyDismiss handleQueueDialogShow02 mCurrentDialogControllable = $controller"
        // This method does not check state itself. With [A not showable, B showable], B is shown,
        // removed and state becomes LOOPING while A stays; with no match state becomes IDLE.
        state = if (controller != null) {
            controller.doShow()
            queue.remove(controller)
            QueueFragmentState.LOOPING
        } else {
            QueueFragmentState.IDLE
        }
    }

    /**
     * resetState
     *
     * 重置状态
     */
    fun resetState(){
        state = QueueFragmentState.IDLE
    }

    /**
     * resumeQueue
     *
     * 重新展示对话框
     */
    fun resumeQueue() {
        // Shows the next dialog only when no dialog is already LOOPING.
        if (state != QueueFragmentState.LOOPING) {
            handleQueueDialogShow()
        }
    }

    override fun onAny(owner: LifecycleOwner, event: Lifecycle.Event) {

    }

    override fun onCreate() {

    }

    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun onPause() {
        // Pausing resets the state unless a dialog is still showing; queued tasks stay for the next resume.
        if (state != QueueFragmentState.LOOPING) {
            resetState()
        }
    }

    override fun onResume() {
        resumeQueue()
    }

    override fun onDestroy() {
        clearQueue()
    }
}
