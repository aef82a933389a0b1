/*
 * View helpers shared by the dialog fragments: popup dismissal, status-bar padding, back and
 * "more" icon wiring, and the bottom slide animation that fragments return from onCreateAnimation.
 * The icon helpers bind an included layout found by id and wrap the caller's listener in
 * NoDoubleClickListener. The animation helper also manages the root background: it clears the
 * background when an exit starts and sets a color when an entry ends.
 */
package com.cydanix.view

import android.os.Build
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.image.GlideImageLoader
import app.util3.AppContext
import com.torrato.core.uikit.R
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import com.cydanix.widget.R as WidgetR
import com.cydanix.widget.databinding.ViewIvBackBinding
import com.cydanix.widget.databinding.ViewIvMoreBinding
import navigation.NavigatorHolder
import statusbar.StatusBarHelper

/**
 * Returns early when the popup is not showing; otherwise it dismisses it.
 */
fun android.widget.PopupWindow.dismissPopupSafely() {
    if (!isShowing)
        return
    if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
        if (contentView?.isAttachedToWindow == true) {
            dismiss()
            return
        }
    }
    dismiss()
}

 fun View.setStatusBarPadding() {
    // Top padding equals the status bar height, and left, right and bottom padding are reset to 0.
    setPadding(0, StatusBarHelper.getStatusBarHeight(AppContext.appContext), 0, 0)
}

/**
 * 返回键
 */
 fun View.setBackButton(
    @DrawableRes resId: Int = R.drawable.uikit_ic_back_2,
    listener: View.OnClickListener = View.OnClickListener { onDefaultBackClick(it) }
) {
    // Requires a view with id view_iv_back in this hierarchy; the !! throws NullPointerException
    // if it is missing. By default the listener calls onDefaultBackClick.
    ViewIvBackBinding.bind(findViewById<View>(WidgetR.id.view_iv_back)!!).run {
        GlideImageLoader.loadResource(ivBack, resId)
        ivBack.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                listener.onClick(view)
            }
        })
    }
}

// 更多按钮
fun View.setMoreButton(@DrawableRes resId: Int, listener: View.OnClickListener) {
    // Same binding approach as setBackButton, for view_iv_more. It also forces the icon to
    // VISIBLE.
    ViewIvMoreBinding.bind(findViewById<View>(WidgetR.id.view_iv_more)!!).run {
        ivMore.visibility = View.VISIBLE
        GlideImageLoader.loadResource(ivMore, resId)
        ivMore.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                listener.onClick(view)
            }
        })
    }
}

 /**
  * The view argument is unused; the click only calls NavigatorHolder.dismissDialog.
  */
 fun onDefaultBackClick(view: View) {
    NavigatorHolder.dismissDialog()
}

/**
 * @param colorRes 如果设置, 在动画结束后重新设置背景颜色
 */
fun View?.loadBottomAnimation(isIn: Boolean, @ColorRes colorRes: Int = R.color.uikit_transparent_50): Animation? {
    // A null receiver yields null, which a fragment's onCreateAnimation treats as no custom
    // animation.
    if (this == null) return null
    val view =  this
    val animRes = if (isIn) R.anim.uikit_dialog_bottom_in else R.anim.uikit_dialog_bottom_out
    val animation = AnimationUtils.loadAnimation(view.context, animRes)
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            // On exit, the background is cleared as soon as the animation starts.
            if (!isIn) {
                background = null
            }
        }

        override fun onAnimationEnd(animation: Animation?) {
            // On entry, the background is set to colorRes once the slide finishes; passing 0
            // leaves the background untouched.
            if (isIn && colorRes != 0) {
                context?.resources?.getColor(colorRes)?.let {
                    view.setBackgroundColor(it)
                }
            }
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

    })
    return animation
}
