/*
 * Abstract fragment base that shows its content inside a shared dialog container with a title and
 * a close icon, sliding in and out from the bottom. onCreateView inflates the binding.
 * onViewCreated then sets the backgrounds, loads the close icon and fills the title from getTitle.
 * onCreateAnimation and onDestroyView read the same binding, so they depend on onCreateView having
 * run first.
 */
package com.cydanix.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import app.image.GlideImageLoader
import app.runtime.applyStyle
import com.torrato.core.uikit.R
import com.cydanix.widget.databinding.ViewFragmentDialogContainerBinding

abstract class MeowBottomFragment : Fragment() {
    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: ViewFragmentDialogContainerBinding

    /**
     * Return a string resource id for the title, or 0 to hide the title view.
     */
    abstract fun getTitle(): Int

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return mViewBinding.root.loadBottomAnimation(enter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = ViewFragmentDialogContainerBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onDestroyView() {
        // Clears any insets listener on the root before the view is torn down.
        mViewBinding.root.setOnApplyWindowInsetsListener(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlideImageLoader.setBackground(mViewBinding.flContainer, R.drawable.meow_common_dialog_r32)
        GlideImageLoader.setBackground(mViewBinding.tvTitle, R.drawable.meow_bg_lr_r99)
        GlideImageLoader.loadResource(mViewBinding.ivClose, R.drawable.uikit_ic_close)

        mViewBinding.tvTitle.run {
            val title = getTitle()
            // A 0 title hides the view instead of being passed to setText, since 0 is not a valid
            // resource id.
            if (title == 0) {
                visibility = View.GONE
            } else {
                setText(getTitle())
                applyStyle(this)
            }
        }
        // Zeroes the container's padding on all four sides, whatever the layout declared.
        mViewBinding.flContainer.setPadding(0, 0, 0, 0)
    }
}
