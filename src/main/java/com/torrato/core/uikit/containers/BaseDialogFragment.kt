/*
 * Base for centered dialogs that also act as a DialogTask. The dialog built in onCreateDialog sets
 * an overridable window animation and a transparent background, then calls the onDialogCreate
 * hook, whose default adds immersive system UI flags. Back presses go to an optional callback, and
 * the DialogTask answers are fixed defaults.
 */
package com.torrato.core.uikit.containers

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.dialog.DialogTask
import com.torrato.core.uikit.R

/**
 * window fullscreen, zoom in, etc.
 * 提供弹窗基本功能
 * - 沉浸式设置
 * - 生命周期管理
 * - 支持更细力度的onBackPressed事件
 */
abstract class BaseDialogFragment : DialogFragment(), DialogTask, Trackable {

    /**
     * [onBackPressed] 事件
     */
    private var mOnBackCallback: (() -> Unit)? = null
    private var mDialogDestroyListener: DialogDestroyListener? = null

    fun setDialogDestroyListener(listener: DialogDestroyListener) {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.apply {
                    // Subclasses change the animation by overriding getWindowAnim, which is read
                    // each time a dialog is created.
                    setWindowAnimations(getWindowAnim())
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                // Runs after the window is configured; an override of onDialogCreate that skips
                // super loses the immersive flags.
                onDialogCreate(this)
            }

            override fun onBackPressed() {
                if (mOnBackCallback != null) {
                    mOnBackCallback?.invoke()
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    open fun onDialogCreate(dialog: Dialog?) {
        dialog?.window?.apply {
            val flag = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            decorView.systemUiVisibility = decorView.systemUiVisibility or flag
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    open fun getWindowAnim(): Int {
        return R.style.uikit_dialog_zoom
    }

    fun setOnBackListener(callback: () -> Unit) {
        mOnBackCallback = callback
    }

    override fun canShow(): Boolean = true

    override fun doShow() {}

    fun doDismiss() {}

    /**
     * Uses the runtime class name, so two instances of the same subclass report the same unique
     * name.
     */
    override fun getUniqueName(): String = this::class.java.name

    override fun getPriority(): Int = 0

    override fun getString(): String = DialogTask.Helper.describe(this)

    /**
     * An Exception from super.show is caught here and not passed to the caller. One example is the
     * IllegalStateException thrown once the FragmentManager has saved its state.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: java.lang.Exception) {

        }
    }

}
