/*
 * Base for dialogs that use the top dialog animation style over a transparent window background,
 * with back presses routed to an optional callback. Unlike the other dialog bases, it sets no
 * immersive flags.
 */
package com.torrato.core.uikit.containers

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.torrato.core.uikit.R

/**
 * 弹窗
 */
abstract class BaseTopDialogFragment : DialogFragment(), Trackable {

    /**
     * [onBackPressed] 事件
     */
    private var mOnBackCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireActivity throws if the fragment is not attached, so the dialog can only be built
        // while the fragment is attached.
        return object : Dialog(requireActivity(), theme) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.apply {
                    setWindowAnimations(R.style.uikit_dialog_anim_top)
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            }

            override fun onBackPressed() {
                // A set callback fully replaces the default cancel on back.
                if (mOnBackCallback != null) {
                    mOnBackCallback?.invoke()
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    fun setOnBackListener(callback: () -> Unit) {
        mOnBackCallback = callback
    }

}
