/*
 * Shows a bottom-sheet dialog that hosts a PictureSelectorFragment and passes that fragment's
 * selections on to the listener given at construction. On the first view creation, the sheet reads
 * a top offset from its arguments. It then registers the picture fragment with its child fragment
 * manager against R.id.fl_sheet and attaches a slide callback that drives the picture fragment's
 * title animation. onStart sizes the sheet to the screen height minus that offset. show always
 * calls dismiss before it adds the sheet again.
 */
package com.luck.picture.lib

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.luck.picture.lib.interfaces.PictureSelectorFragmentListener
import com.luck.picture.lib.tools.ScreenUtils
import com.torrato.core.uikit.selector.R

/**
 * Every parameter has a default, so the fragment manager can re-create the sheet after a rotation
 * or process restore through the no-arg constructor; such a copy uses its own context and has no
 * listener.
 */
class PictureSheetFragment(
    private val mContext: Context? = null,
    private val mListener: PictureSelectorFragmentListener? = null,
) : BottomSheetDialogFragment() {

    private val TAG = PictureSheetFragment::class.java.simpleName

    /**
     * Pixels left free above the sheet. It stays 0 when there are no arguments or the
     * "top_offset_height" key is absent, which makes the sheet as tall as the screen.
     */
    private var mTopOffsetHeight = 0

    /**
     * dialog行为
     */
    private var mBehavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * 数据源fragment
     */
    private var mPictureFragment: PictureSelectorFragment? = null

    /**
     * 根布局，重建时复用
     */
    private var mView: View? = null

    /**
     * 获取bundle数据
     */
    private fun getBundleData() {
        val bundle = arguments
        // Without arguments, the offset keeps its previous value, which is 0 on a fresh instance.
        if (bundle != null) {
            mTopOffsetHeight = bundle.getInt("top_offset_height")
            SelectorModule.logger.i(TAG, "getBundleData :: mTopOffsetHeight = $mTopOffsetHeight")
        }
    }

    /**
     * 根据间距算出高度
     */
    private fun getHeight(): Int {
        // Example: a 2340-pixel screen with an offset of 300 gives a 2040-pixel sheet. A
        // re-created sheet has no mContext and falls back to requireContext().
        return ScreenUtils.getScreenHeight(mContext ?: requireContext()) - mTopOffsetHeight
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        // initView runs from onCreateView, after onCreateDialog has already set mBehavior, so the
        // callback reaches the behaviour's OoooO0O here.
        mBehavior?.OoooO0O(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                SelectorModule.logger.i(TAG, "initListener :: BottomSheetCallback -> onStateChanged :: newState = $newState")
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                SelectorModule.logger.i(TAG, "initListener :: BottomSheetCallback -> onSlide :: slideOffset = $slideOffset")
                // Every slide offset is forwarded to the picture fragment's title animation; state
                // changes are only logged.
                mPictureFragment?.notifyTitleAnimWithSlide(slideOffset, true)
            }
        })
    }

    /**
     * 初始化图片fragment
     */
    private fun initPictureFragment() {
        mPictureFragment = PictureSelectorFragment()
        // The picture fragment shares the sheet's arguments bundle, so options passed to the sheet
        // reach it too.
        mPictureFragment?.arguments = arguments
        // A sheet re-created without a listener drops the selections.
        mPictureFragment?.setPictureSelectorFragmentListener { images, isSend, preview ->
            mListener?.onSelectedImages(images, isSend, preview)
        }
        // mPictureFragment was assigned just above, so the !! cannot fail here.
        childFragmentManager.OooOOO()
            .OooOOoo(R.id.fl_sheet, mPictureFragment!!)
            .OooOO0()
    }

    /**
     * Runs only on the first onCreateView of an instance, before onStart reads the offset.
     */
    private fun initView() {
        getBundleData()
        initPictureFragment()
        initListener()
    }

    /**
     * The dismiss listener is cleared before the dialog closes, so closing it here does not call
     * back into the fragment's own dismiss handling. The fragment goes through the manager's
     * OooOOO chain only while it is added, so on a sheet that is neither showing nor added nothing
     * happens.
     */
    override fun dismiss() {
        Log.i(TAG, "dismiss :: isAdded = $isAdded, dialog = $dialog")
        if (dialog != null && dialog?.isShowing == true) {
            dialog?.setOnDismissListener(null)
            dialog?.dismiss()
        }
        if (isAdded) {
            requireFragmentManager().OooOOO()
                .OooOOo(this)
                .OooOO0()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // mContext is preferred when given; tapping outside the sheet cancels it.
        val dialog = BottomSheetDialog(mContext ?: requireContext(), R.style.TransparentBottomSheetStyle)
        dialog.setCanceledOnTouchOutside(true)
        //拿到dialog的行为
        mBehavior = dialog.behavior
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated once and reused. On a later call it is detached from its old parent
        // first, because a view that still has a parent cannot be attached again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.picture_fragment_sheet, container, false)
            initView()
        } else {
            val parent = mView?.parent as? ViewGroup
            parent?.removeView(mView)
        }
        return mView
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // If the window has no design_bottom_sheet frame, the sheet keeps its default size.
        if (dialog is BottomSheetDialog) {
            val bottomSheet = dialog.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val layoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
                val height = getHeight()
                layoutParams.height = height
                // The same height goes into the layout params and into mBehavior's o0ooOOo with
                // false; then STATE_EXPANDED is passed to o0Oo0oo.
                mBehavior?.o0ooOOo(height, false)
                mBehavior?.o0Oo0oo(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Calling show on a visible sheet closes it first. The add through the OooOOO chain then
        // runs only when the fragment is not added and has no dialog.
        dismiss()
        Log.i(TAG, "show :: isAdded = $isAdded, dialog = $dialog")
        if (!isAdded && dialog == null) {
            manager.OooOOO()
                .OooO0o0(this, tag)
                .OooOO0()
        }
    }

}
