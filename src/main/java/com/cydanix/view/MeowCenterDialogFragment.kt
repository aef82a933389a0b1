/*
 * Abstract dialog base on BaseDialogFragment whose view holds a title, a content container and a
 * close button. The binding is inflated in onCreateView, and onViewCreated sets the title and
 * close behaviour. The enter and exit animation comes from loadBottomAnimation on the same root.
 * Closing uses dismissAllowingStateLoss, so it does not fail after the instance state has been
 * saved.
 */
package com.cydanix.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import app.runtime.applyStyle
import com.torrato.core.uikit.containers.BaseDialogFragment
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import com.cydanix.widget.databinding.MeowFragmentCenterBinding

abstract class MeowCenterDialogFragment : BaseDialogFragment() {
    lateinit var mViewBinding: MeowFragmentCenterBinding

    /**
     * String resource id for the title; 0 hides the title view.
     */
    abstract fun getTitle(): Int

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Enter and exit both use the bottom slide animation, which also changes the root
        // background (see loadBottomAnimation).
        return mViewBinding.root.loadBottomAnimation(enter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = MeowFragmentCenterBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onDestroyView() {
        mViewBinding.root.setOnApplyWindowInsetsListener(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.tvTitle.run {
            val title = getTitle()
            if (title == 0) {
                visibility = View.GONE
            } else {
                setText(getTitle())
                applyStyle(this)
            }
        }
        mViewBinding.flContainer.setPadding(0, 0, 0, 0)

        // Each tap on the close icon dismisses with state loss allowed, so a tap arriving after
        // onSaveInstanceState does not throw IllegalStateException.
        mViewBinding.ivClose.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                dismissAllowingStateLoss()
            }
        })
    }
}
