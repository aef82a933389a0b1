/*
 * Bottom-sheet fragment that reuses one inflated view across view recreations and shows it in an
 * ImmersiveBottomSheetDialog. In onStart it stretches the sheet container to full height, expands
 * it and keeps its behavior. Subclasses give layoutId and initDataAndView, which runs after each
 * view creation. show dismisses any current display first, and dismiss both closes the dialog and
 * removes the fragment.
 */
package com.cydanix.view.bottomSheet

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cydanix.widget.R

abstract class BaseFullBottomSheetFragment : BottomSheetDialogFragment() {
    var mView: View? = null

    var behavior: BottomSheetBehavior<FrameLayout>? = null
        private set

    /**
     * Super
     */

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context, the superclass's default dialog is used instead.
        return ImmersiveBottomSheetDialog(context ?: return super.onCreateDialog(savedInstanceState))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated only once. On later calls it is detached from its old parent first,
        // because a view can have only one parent.
        if (mView == null) {
            mView = inflater.inflate(layoutId, container, false)
        } else if (mView!!.parent != null) {
            (mView!!.parent as ViewGroup).removeView(mView)
        }
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDataAndView()
    }

    abstract fun initDataAndView()

    @get:LayoutRes
    abstract val layoutId: Int
    override fun onStart() {
        super.onStart()

        val bottomSheetDialog = dialog as? BottomSheetDialog
        val frameLayout = bottomSheetDialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)

        if (frameLayout != null) {
            // The cast assumes the sheet container sits in a CoordinatorLayout. A MATCH_PARENT
            // height lets the sheet span the whole dialog.
            val lp = frameLayout.layoutParams as CoordinatorLayout.LayoutParams
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            behavior = BottomSheetBehavior.from(frameLayout)
            behavior?.o0Oo0oo(BottomSheetBehavior.STATE_EXPANDED)
            behavior?.o0OOO0o(true)

            // With a transparent container, only the inflated layout's own background is visible.
            frameLayout.setBackgroundColor(Color.TRANSPARENT)
        }

    }


    /**
     * Utilities
     */
    fun isDialogShowing(): Boolean = if (dialog == null || !isAdded) {
        // When a dialog exists and the fragment is added, the result is true even if the dialog is
        // not showing.
        false
    } else {
        (dialog?.isShowing ?: false) || isAdded
    }


    /**
     * Life Cycle
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // If the fragment is still added or still holds a dialog after dismissing, show returns
        // without adding it.
        dismiss()
        if (isAdded || dialog != null) return
        manager.beginTransaction().apply {
            add(this@BaseFullBottomSheetFragment, tag)
            OooOO0()
        }
    }

    override fun dismiss() {
        if (dialog != null && dialog!!.isShowing) {
            // Clearing the listener first means this programmatic close does not trigger whatever
            // dismiss callback was set.
            dialog!!.setOnDismissListener(null)
            dialog!!.dismiss()
        }
        if (isAdded) {
            // The isAdded check ensures a fragment manager is present, so requireFragmentManager
            // does not throw here.
            requireFragmentManager().beginTransaction().run {
                OooOOo(this@BaseFullBottomSheetFragment)
                OooOO0()
            }
        }
    }


}
