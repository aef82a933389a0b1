/*
 * Draws one tab of the bottom bar, with name, icon and badge from a view binding, and carries what
 * the bar needs to switch fragments: the fragment class, the created instance, the position and
 * the tag. The bar calls onUnSelect and onSelect, which apply tabInActiveStyle or tabActiveStyle
 * through showStyle. Two flags skip a call that would repeat the current state, except for the
 * first call. showBadge and hideBadge switch the badge between a bare dot and a text bubble styled
 * from badgeStyle.
 */
package com.torrato.core.uikit.navigationbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Size
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.layout.LayoutSpec
import app.layout.Placeholder
import com.torrato.core.uikit.R
import com.torrato.core.uikit.databinding.UikitViewBottomNavigationTabBinding
import logger.LogHolder.logger as appLog

class UiKitBottomNavigationTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: UikitViewBottomNavigationTabBinding = UikitViewBottomNavigationTabBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Filled in by the bar the first time this tab is selected and reused on later selections.
     */
    var fragmentInstance: Fragment? = null
    /**
     * Must be set before the tab is first selected; otherwise the bar's doChangeTab throws.
     */
    var fragmentClass: Class<out Fragment>? = null
    /**
     * Overwritten by the bar with the list index when tabs are built.
     */
    var position: Int = 0
    var tabActiveStyle: Placeholder? = null
    var tabInActiveStyle: Placeholder? = null
    private var setSelected: Boolean = false
    /**
     * Lets the very first onSelect or onUnSelect run even if it matches setSelected.
     */
    private var isFirstSet = true // first set for tab
    /**
     * Java callers call setTag(String), an overload separate from View.setTag(Object), so the
     * view's own tag is left unchanged.
     */
    @set:JvmName("setTag")
    var tagValue: String? = null
    var iconSize: Size? = null
        set(value) {
            // Null keeps the icon's current dimensions.
            value?.let {
                binding.tabIconImage.layoutParams?.apply {
                    width = value.width
                    height = value.height
                }
            }
            field = value
        }

    var badgeStyle: LayoutSpec = LayoutSpec()
    /**
     * The bar ignores selection of such a tab.
     */
    var justPlaceHolder = false

    init {
        binding.badgeText.setTextColor(Color.WHITE)
        binding.badgeText.setBackgroundResource(R.drawable.uikit_shape_badge)
    }

    private fun onSelectInternal(placeholder: Placeholder) {
        appLog.v(TAG, "onSelect :: {$fragmentClass, position=$position} :: placeholder = $placeholder")
        showStyle(placeholder)
    }

    private fun onUnSelectInternal(placeholder: Placeholder) {
        appLog.v(TAG, "onUnSelect :: {$fragmentClass, position=$position} :: placeholder = $placeholder")
        showStyle(placeholder)
    }

    /** The tab's name and icon in one state (a placeholder tab has neither). */
    private fun showStyle(style: Placeholder) {
        binding.tabNameText.text = style.text
        // A zero color, size or icon leaves the previous value, so one style can change only some
        // attributes.
        if (style.textColor != 0) binding.tabNameText.setTextColor(style.textColor)
        if (style.textSize != 0f) binding.tabNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, style.textSize)
        if (style.icon != 0) binding.tabIconImage.setImageResource(style.icon)
    }

    @Suppress("unused")
    fun hasBadge(): Boolean {
        // Reflects only the badge's visibility, not whether it holds text.
        return binding.badgeText.isVisible
    }

    fun hideBadge() {
        binding.badgeText.isVisible = false
    }

    internal fun onSelect() {
        // New tab: onUnSelect passes via isFirstSet, and a later onSelect passes because
        // setSelected is false. A second onSelect returns here.
        if (setSelected && !isFirstSet) return
        isFirstSet = false
        setSelected = true
        tabActiveStyle?.let(::onSelectInternal)
    }

    internal fun onUnSelect() {
        if (!setSelected && !isFirstSet) return
        isFirstSet = false
        setSelected = false
        tabInActiveStyle?.let(::onUnSelectInternal)
    }

    fun showBadge(text: String? = null) {
        binding.badgeText.isVisible = true
        // No text means dot mode, with size and margins taken from badgeStyle fields as named.
        if (text.isNullOrEmpty()) {
            binding.badgeText.text = ""
            (binding.badgeText.layoutParams as? MarginLayoutParams)?.apply {
                width = badgeStyle.paddingTop
                height = badgeStyle.gravity
                topMargin = badgeStyle.columns
                rightMargin = badgeStyle.paddingRight
            }
            binding.badgeText.setBackgroundResource(R.drawable.uikit_shape_badge)
            // A non-zero resource replaces the default dot background.
            if (badgeStyle.rows != 0) {
                binding.badgeText.setBackgroundResource(badgeStyle.rows)
            }
        } else {
            binding.badgeText.text = text
            // Text mode lets the badge wrap its text.
            binding.badgeText.layoutParams?.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding.badgeText.requestLayout()
            binding.badgeText.setBackgroundResource(R.drawable.uikit_shape_badge_text)
            // A non-zero resource replaces the default text background, and a non-zero scale sets
            // the text size in dp.
            if (badgeStyle.gravityValue != 0) {
                binding.badgeText.setBackgroundResource(badgeStyle.gravityValue)
            }
            if (badgeStyle.scale != 0.0f) {
                binding.badgeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, badgeStyle.scale)
            }
        }
    }

    override fun toString(): String {
        return "{position = $position, tag = $tagValue}, fragment = ${fragmentClass?.simpleName}"
    }

    companion object {
        private val TAG = UiKitBottomNavigationTab::class.java.simpleName
    }
}
