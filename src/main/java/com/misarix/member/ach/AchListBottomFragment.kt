/*
 * Builds a dialog frame with a styled title and a close button, then fills its dialog_fl_container
 * with a BottomContentFragment. Taps on the root or the close button go to one shared listener
 * that dismisses the dialog through NavigatorHolder, while the inner container swallows its own
 * taps. The frame passes its own arguments to the child unchanged, so the content fragment reads
 * whatever the caller put there.
 */
package com.misarix.member.ach

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import app.image.GlideImageLoader
import app.runtime.applyStyle
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.misarix.msg.arch.R
import com.misarix.msg.arch.databinding.MemberFragmentAchListBottomBinding
import com.cydanix.view.loadBottomAnimation
import locale.LocaleUtils
import navigation.NavigatorHolder

class AchListBottomFragment : Fragment() {
    private lateinit var mViewBinding: MemberFragmentAchListBottomBinding

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Depends on the lateinit binding, so it is only valid after onCreateView.
        return mViewBinding.root.loadBottomAnimation(enter)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mViewBinding =
            MemberFragmentAchListBottomBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listener = object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                NavigatorHolder.dismissDialog()
            }
        }
        mViewBinding.root.setOnClickListener(listener)

        // Padding is cleared in code, overriding whatever the layout gives the container.
        mViewBinding.dialogContainer.setPadding(0, 0, 0, 0)
        // Consume clicks so taps inside the panel do not reach the dismissing root
        mViewBinding.dialogContainer.setOnClickListener {}

        GlideImageLoader.loadResource(
            mViewBinding.closeButton, com.torrato.core.uikit.R.drawable.meow_ic_close_1
        )
        mViewBinding.closeButton.setOnClickListener(listener)

        // The title gets the localized friends string and the dark brown text colour before its
        // background drawable is set below.
        applyStyle(
            mViewBinding.titleText,
            LocaleUtils.getString(com.torrato.language_api.R.string.friends),
            resources.getColor(com.torrato.core.uikit.R.color.uikit_textDarkBrown),
            strokeColor = -1
        )
        GlideImageLoader
            .setBackgroundRes(mViewBinding.titleText, com.torrato.core.uikit.R.drawable.meow_bg_top_head)

        val contentFragment = BottomContentFragment().apply {
            arguments = this@AchListBottomFragment.arguments
        }
        // replace drops any fragment already in the container and tags the new one with its class
        // name.
        childFragmentManager.beginTransaction().replace(
            R.id.dialog_fl_container, contentFragment, BottomContentFragment::class.java.simpleName
        ).commit()
    }

}
