/*
 * Base for bottom-sheet dialogs that the user cannot hide or drag, shown over a transparent window
 * background with the bottom dialog animation and immersive system UI flags. The host can replace
 * the back-button behaviour with a callback.
 */
package com.torrato.core.uikit.containers

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torrato.core.uikit.R

/**
 * 弹窗
 */
abstract class BaseBottomDialogFragment : BottomSheetDialogFragment(), Trackable {

    /**
     * [onBackPressed] 事件
     */
    private var mOnBackCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : BottomSheetDialog(requireContext(), theme) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.apply {
                    setWindowAnimations(R.style.uikit_dialog_anim_bottom)
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    val flag = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                    // ORs the flags into the existing visibility so that bits already set on the
                    // decor view are kept.
                    decorView.systemUiVisibility = decorView.systemUiVisibility or flag

                }
            }
            override fun onBackPressed() {
                // When a callback is set, back presses go only to it, and the sheet stays open
                // unless the callback dismisses it.
                if (mOnBackCallback != null) {
                    mOnBackCallback?.invoke()
                } else {
                    super.onBackPressed()
                }
            }
        }


        // With both flags off, swipes cannot collapse or close the sheet, so closing has to come
        // through dismiss or the back press.
        dialog.behavior.isHideable = false
        dialog.behavior.isDraggable = false
        dialog.behavior.state = 3

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    fun setOnBackListener(callback: () -> Unit) {
        mOnBackCallback = callback
    }

}
