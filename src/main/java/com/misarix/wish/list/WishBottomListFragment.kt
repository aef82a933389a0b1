/*
 * A bottom-sheet fragment that hosts WishListFragment as a child under a styled title bar, with
 * help and close icons. Enter and exit animations come from loadBottomAnimation and depend only on
 * whether the fragment is entering. Back presses first pop this fragment's own child back stack,
 * such as entries the instructions dialog may add, and only then pop the sheet from its parent.
 * Taps on the root or the close icon also pop it, while taps on the content container are
 * consumed.
 */
package com.misarix.wish.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.image.GlideImageLoader
import app.runtime.applyStyle
import com.misarix.moment.wish.R
import com.misarix.moment.wish.databinding.WishFragmentListBottomBinding
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.component.showTitleDialog
import com.cydanix.view.loadBottomAnimation
import locale.LocaleUtils

class WishBottomListFragment : Fragment() {
    private lateinit var mViewBinding: WishFragmentListBottomBinding
    /**
     * Enabled from construction. It is registered against viewLifecycleOwner in onViewCreated, so
     * it stops intercepting once the view is destroyed.
     */
    private val mOnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (childFragmentManager.backStackEntryCount > 0) {
                childFragmentManager.popBackStack()
            } else {
                parentFragmentManager.popBackStack()
            }
        }
    }

    /**
     * transit and nextAnim are ignored; only enter picks the animation.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return mViewBinding.root.loadBottomAnimation(enter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = WishFragmentListBottomBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            mOnBackPressedCallback
        )
        val closeListener = object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                parentFragmentManager.popBackStack()
            }
        }
        // The root spans the area around the sheet, so tapping outside the content closes it.
        mViewBinding.root.setOnClickListener(closeListener)
        mViewBinding.ivClose.setOnClickListener(closeListener)
        // This empty listener makes the container clickable, so taps inside the sheet are consumed
        // there and never reach the root's close listener.
        mViewBinding.flContainer.setOnClickListener { }

        GlideImageLoader.setBackground(
            mViewBinding.tvTitle,
            com.torrato.core.uikit.R.drawable.meow_bg_top_head
        )

        GlideImageLoader.loadResource(
            mViewBinding.ivDot,
            com.torrato.core.uikit.R.drawable.meow_ic_question_mark
        )
        mViewBinding.ivDot.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // The dialog is placed in this fragment's child manager, so the back callback pops
                // it before closing the sheet.
                showTitleDialog(childFragmentManager, R.id.wish_fl_container) {
                    setTitle(LocaleUtils.getString(com.torrato.language_api.R.string.instructions))
                    setMessage(LocaleUtils.getString(com.torrato.language_api.R.string.wish_instruction))
                }
            }
        })
        GlideImageLoader.loadResource(
            mViewBinding.ivClose,
            com.torrato.core.uikit.R.drawable.meow_ic_close_1
        )
        applyStyle(
            mViewBinding.tvTitle,
            LocaleUtils.getString(com.torrato.language_api.R.string.records)
        )
        // The tag check keeps a second WishListFragment from being added when the view is
        // recreated while the child manager still holds the first one.
        if (childFragmentManager.findFragmentByTag("WishListFragment") == null) {
            childFragmentManager.beginTransaction()
                .add(
                    com.cydanix.widget.R.id.dialog_fl_container,
                    WishListFragment(),
                    "WishListFragment"
                )
                .commit()
        }
    }
}
