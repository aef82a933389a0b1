/*
 * Inflates a title-bar layout into this RelativeLayout and provides setters for its left, middle
 * and right parts. Most setters return the bar itself so calls can be chained, but the
 * right-button setters and the enable setters return nothing. Text setters link visibility to
 * nullness: null blanks the view and sets it to GONE, while any non-null text, even an empty one,
 * makes it visible. Image and background setters treat a resource id of 0 as a signal to keep the
 * current resource.
 */
package com.torrato.core.uikit.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.torrato.core.uikit.databinding.UikitViewTitleBarBinding

class UiKitTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Set once in init and never cleared, so the non-null assertion in binding holds for the life
     * of the view.
     */
    private var _binding: UikitViewTitleBarBinding? = null

    private val binding get() = _binding!!

    init {
        // attachToParent is true, so the inflated views become children of this bar.
        _binding = UikitViewTitleBarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun getTitleLayout(): RelativeLayout {
        return binding.root
    }

    fun setBarBackgroundColor(@ColorRes bgColor: Int): UiKitTitleBar {
        if (bgColor != 0) {
            // bgColor is a colour resource id that is resolved here to a colour value. An id of 0
            // leaves the background unchanged.
            val bgColor = ContextCompat.getColor(getContext(), bgColor)
            binding.root.setBackgroundColor(bgColor)
        }
        return this
    }

    fun setBarBackgroundRes(@DrawableRes bgDrawableRes: Int): UiKitTitleBar {
        if (bgDrawableRes != 0) {
            // Clears any earlier background colour before the drawable resource replaces the
            // background.
            binding.root.setBackgroundColor(Color.TRANSPARENT)
            binding.root.setBackgroundResource(bgDrawableRes)
        }
        return this
    }

    fun setBottomDivideWithVisibility(visibility: Int): UiKitTitleBar {
        binding.bottomDivide.visibility = visibility
        return this
    }

    fun setLeftImg(@DrawableRes imgResId: Int): UiKitTitleBar {
        // With an id of 0 the current image is kept, but the view is still made visible.
        if (imgResId != 0) {
            binding.leftImg.setImageResource(imgResId)
        }
        binding.leftImg.visibility = View.VISIBLE
        return this
    }

    fun setLeftImgWithVisibility(imgResId: Int, visibility: Int): UiKitTitleBar {
        // visibility takes a View constant such as View.GONE. Unlike setLeftImg, this lets the
        // caller choose the visibility instead of forcing VISIBLE.
        if (imgResId != 0) {
            binding.leftImg.setImageResource(imgResId)
        }
        binding.leftImg.visibility = visibility
        return this
    }

    fun setLeftMainTitleSecondText(text: CharSequence?): UiKitTitleBar {
        binding.leftMainTitleSecondText.text = text ?: ""
        // For example, passing "" shows an empty view, while passing null hides it.
        binding.leftMainTitleSecondText.visibility = if (text == null) View.GONE else View.VISIBLE
        return this
    }

    fun setLeftMainTitleText(text: CharSequence?): UiKitTitleBar {
        binding.leftMainTitleText.text = text ?: ""
        binding.leftMainTitleText.visibility = if (text == null) View.GONE else View.VISIBLE
        return this
    }

    fun setLeftSubtitleText(text: CharSequence?): UiKitTitleBar {
        binding.leftSubtitleText.text = text ?: ""
        binding.leftSubtitleText.visibility = if (text == null) View.GONE else View.VISIBLE
        return this
    }

    fun setLeftText(text: CharSequence?): UiKitTitleBar {
        binding.leftText.text = text ?: ""
        binding.leftText.visibility = if (text == null) View.GONE else View.VISIBLE
        return this
    }

    fun setMiddleTitle(title: CharSequence?): UiKitTitleBar {
        binding.middleTitle.text = title ?: ""
        binding.middleTitle.visibility = if (title == null) View.GONE else View.VISIBLE
        return this
    }

    fun setRightButtonEnable(enable: Boolean) {
        binding.rightButton.isEnabled = enable
    }

    fun setRightButtonOnclickListener(listener: View.OnClickListener) {
        binding.rightButton.setOnClickListener(listener)
    }

    fun setRightButtonOnclickListener(listener: (View) -> Unit) {
        // Wraps the Kotlin lambda in a click listener. It replaces any listener set through the
        // other overload.
        binding.rightButton.setOnClickListener { listener(it) }
    }

    fun setRightButtonText(text: String?) {
        // Unlike the other text setters, null is passed through as is and the visibility is not
        // changed.
        binding.rightButton.text = text
    }

    fun setRightImg(imgResId: Int): UiKitTitleBar {
        if (imgResId != 0) {
            binding.rightImg.setImageResource(imgResId)
        }
        binding.rightImg.visibility = View.VISIBLE
        return this
    }

    fun setRightImgWithVisibility(imgResId: Int, visibility: Int): UiKitTitleBar {
        if (imgResId != 0) {
            binding.rightImg.setImageResource(imgResId)
        }
        binding.rightImg.visibility = visibility
        return this
    }

    fun setRightLayoutEnable(enable: Boolean) {
        // Only the layout's own enabled flag changes; child views such as the right button keep
        // their own flags.
        binding.rightLayout.isEnabled = enable
    }

    fun setRightText(text: CharSequence?): UiKitTitleBar {
        binding.rightText.text = text ?: ""
        binding.rightText.visibility = if (text == null) View.GONE else View.VISIBLE
        return this
    }

    /**
     * These getters return the live views, so changes made through them bypass the visibility
     * rules of the setters.
     */
    fun getLeftImg(): ImageView {
        return binding.leftImg
    }

    fun getMiddleTxt(): TextView {
        return binding.middleTitle
    }

    fun getRightImg(): ImageView {
        return binding.rightImg
    }

    fun getRightTxt(): TextView {
        return binding.rightText
    }

}
