/*
 * Defines what a queued dialog supplies: whether it can show, how to show itself, a unique name, a
 * priority and a description. Helper reports a dialog's lifecycle to the managers.
 */
package app.dialog

import com.torrato.core.uikit.DialogController.DialogEnqueueManager
import com.torrato.core.uikit.DialogController.DialogQueueManager

/**
 * Dialog任务
 */
interface DialogTask {
    fun canShow(): Boolean;

    fun doShow();

    fun getUniqueName(): String;

    fun getPriority(): Int;

    fun getString(): String;

    object Helper {
        /**
         * 描述当前对象
         */
        @JvmStatic
        fun describe(dialogTask: DialogTask): String {
            // For example, a task named "a" with priority 2 gives "[name=a,priority:2]".
            return "[name=${dialogTask.getUniqueName()},priority:${dialogTask.getPriority()}]"
        }

        /**
         * 标记Dialog已经销毁，所有队列去掉该Dialog
         */
        @JvmStatic
        fun dismiss(dialogTask: DialogTask) {
            // Dismissal is reported to three managers, while markShown reports only to
            // DialogManager.
            DialogManager.notifyDismissed(dialogTask)
            DialogEnqueueManager.onDialogDismiss(dialogTask)
            DialogQueueManager.onDialogDismiss(dialogTask)
        }

        /**
         * 标记Dialog已经显示
         */
        @JvmStatic
        fun markShown(dialogTask: DialogTask) {
            DialogManager.notifyShown(dialogTask)
        }
    }
}
