/*
 * Builds an AlertDialog whose content is a view-binding layout, with chainable setters that fill
 * in the title, body text, sub-text and button labels and show or hide each part. The binding is
 * created in onCreate, and every setter writes through it. So the setters work only after onCreate
 * has run, for example after show(); called earlier they throw
 * UninitializedPropertyAccessException. Each button's click only dismisses the dialog.
 */
package com.torrato.core.uikit.component

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.torrato.core.uikit.databinding.UikitComponentTextDialogBinding

class UiKitTextDialog(val mContext: Context, callback: DialogCallback?) : AlertDialog(mContext) {
    private lateinit var binding: UikitComponentTextDialogBinding
    private var callback: DialogCallback? = null

    interface DialogCallback

    /**
     * Reads through the lateinit binding, so the same rule as the setters applies: use it only
     * after onCreate.
     */
    val contentTextView: TextView
        get() = binding.contentText

    /**
     * Inflates with mContext instead of the dialog's own inflater and sets the binding's root as
     * the whole content view.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UikitComponentTextDialogBinding.inflate(LayoutInflater.from(mContext))
        setContentView(binding.root)
        // Clearing the window background to transparent lets the layout's own background and shape
        // be what the user sees.
        if (window != null) {
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }

        // All five buttons dismiss and do nothing else, so a caller that needs an action must
        // attach its own listener after onCreate, which replaces the dismiss.
        binding.closeBtn.setOnClickListener {
            dismiss()
        }
        binding.negativeBtn.setOnClickListener {
            dismiss()
        }
        binding.subNegativeBtn.setOnClickListener {
            dismiss()
        }
        binding.positiveBtn.setOnClickListener {
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Changes only closeImg; closeBtn keeps its listener and visibility.
     */
    fun setCloseBtnVisibility(visibility: Int): UiKitTextDialog {
        binding.closeImg.visibility = visibility
        return this
    }

    /**
     * Only View.VISIBLE picks single-button mode. INVISIBLE (4) or GONE (8) both hide
     * confirmButton and show btnLayout.
     */
    fun setSingleButtonVisibility(visibility: Int): UiKitTextDialog {
        if (visibility == View.VISIBLE) {
            binding.btnLayout.visibility = View.GONE
            binding.confirmButton.visibility = View.VISIBLE
        } else {
            binding.confirmButton.visibility = View.GONE
            binding.btnLayout.visibility = View.VISIBLE
        }
        return this
    }

    fun setBtnsDividerViewVisibility(visibility: Int): UiKitTextDialog {
        binding.btnsDivider.visibility = visibility
        return this
    }

    fun setSingleButtonText(text: CharSequence): UiKitTextDialog {
        binding.confirmButton.text = text
        return this
    }

    /**
     * Forces the label visible, and no setter here hides it again; backgroundRes is a drawable or
     * color resource ID.
     */
    fun setTitleLabel(labelText: String, backgroundRes: Int): UiKitTextDialog {
        binding.titleLabel.visibility = View.VISIBLE
        binding.titleLabel.text = labelText
        binding.titleLabel.setBackgroundResource(backgroundRes)
        return this
    }

    /**
     * A blank title hides the whole title bar. For example, "  " makes titleLayout GONE and stores
     * "" as the text. Any non-blank text shows it.
     */
    fun setTitleText(title: CharSequence): UiKitTextDialog {
        val isEmpty = title.isBlank()
        binding.titleLayout.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.titleText.text = if (isEmpty) "" else title
        return this
    }

    /**
     * color is a resource ID resolved against mContext, not an ARGB value; the other color setters
     * work the same way.
     */
    fun setTitleTextColor(@ColorRes color: Int): UiKitTextDialog {
        binding.titleText.setTextColor(ContextCompat.getColor(mContext, color))
        return this
    }

    /**
     * setPadding takes pixels, so convert dp before calling. Only the bottom padding changes; the
     * other sides are read back unchanged.
     */
    fun setTitleDivider(visibility: Int, paddingBottom: Int): UiKitTextDialog {
        binding.titleDivider.visibility = visibility
        binding.titleLayout.setPadding(
            binding.titleLayout.paddingLeft,
            binding.titleLayout.paddingTop,
            binding.titleLayout.paddingRight,
            paddingBottom
        )
        return this
    }

    /**
     * One visibility value drives both bottomDivide and btnsDivider. The padding goes on
     * contentText's bottom, not on the button row.
     */
    fun setBtnDivider(visibility: Int, paddingBottom: Int): UiKitTextDialog {
        binding.bottomDivide.visibility = visibility
        binding.btnsDivider.visibility = visibility
        binding.contentText.setPadding(
            binding.contentText.paddingLeft,
            binding.contentText.paddingTop,
            binding.contentText.paddingRight,
            paddingBottom
        )
        return this
    }

    /**
     * Unlike the title, a blank body only empties the text; contentText's visibility is never
     * changed.
     */
    fun setContentText(content: CharSequence): UiKitTextDialog {
        val isEmpty = content.isBlank()
        binding.contentText.text = if (isEmpty) "" else content
        return this
    }

    fun setContentTextColor(@ColorRes color: Int): UiKitTextDialog {
        binding.contentText.setTextColor(ContextCompat.getColor(mContext, color))
        return this
    }

    /**
     * unit is a TypedValue COMPLEX_UNIT constant; for example, COMPLEX_UNIT_SP with 14f gives
     * 14sp.
     */
    fun setContentTextSize(unit: Int, size: Float): UiKitTextDialog {
        binding.contentText.setTextSize(unit, size)
        return this
    }

    /**
     * Shows the sub-text even when content is blank, so an empty line can still take up space. The
     * three side-text setters below behave the same way.
     */
    fun setContentSubText(content: CharSequence): UiKitTextDialog {
        val isEmpty = content.isBlank()
        binding.contentSubText.text = if (isEmpty) "" else content
        binding.contentSubText.visibility = View.VISIBLE
        return this
    }

    /**
     * A blank label is stored as ""; the surrounding button stays visible.
     */
    fun setNegativeMainText(negMainText: CharSequence): UiKitTextDialog {
        val isEmpty = negMainText.isBlank()
        binding.negativeMainText.text = if (isEmpty) "" else negMainText
        return this
    }

    fun setNegativeMainTextColor(@ColorRes color: Int): UiKitTextDialog {
        binding.negativeMainText.setTextColor(ContextCompat.getColor(mContext, color))
        return this
    }

    fun setNegativeSideText(negSideText: CharSequence): UiKitTextDialog {
        val isEmpty = negSideText.isBlank()
        binding.negativeSideText.text = if (isEmpty) "" else negSideText
        binding.negativeSideText.visibility = View.VISIBLE
        return this
    }

    fun setNegativeSideTextColor(@ColorRes color: Int): UiKitTextDialog {
        binding.negativeSideText.setTextColor(ContextCompat.getColor(mContext, color))
        return this
    }

    fun setPositiveMainText(posMainText: CharSequence): UiKitTextDialog {
        val isEmpty = posMainText.isBlank()
        binding.positiveMainText.text = if (isEmpty) "" else posMainText
        return this
    }

    fun setPositiveMainTextColor(@ColorRes color: Int): UiKitTextDialog {
        binding.positiveMainText.setTextColor(ContextCompat.getColor(mContext, color))
        return this
    }

    fun setPositiveSideText(posSideText: CharSequence): UiKitTextDialog {
        val isEmpty = posSideText.isBlank()
        binding.positiveSideText.text = if (isEmpty) "" else posSideText
        binding.positiveSideText.visibility = View.VISIBLE
        return this
    }

    fun setPositiveSideTextColor(@ColorRes color: Int): UiKitTextDialog {
        binding.positiveSideText.setTextColor(ContextCompat.getColor(mContext, color))
        return this
    }

    /**
     * Shows or hides the third button as a whole, while its main and side texts are set
     * separately.
     */
    fun setSubNegativeButtonVisibility(visibility: Int): UiKitTextDialog {
        binding.subNegativeBtn.visibility = visibility
        return this
    }

    fun setSubNegativeMainText(subNegMainText: CharSequence): UiKitTextDialog {
        val isEmpty = subNegMainText.isBlank()
        binding.subNegativeMainText.text = if (isEmpty) "" else subNegMainText
        return this
    }

    fun setSubNegativeMainTextColor(@ColorRes color: Int): UiKitTextDialog {
        binding.subNegativeMainText.setTextColor(ContextCompat.getColor(mContext, color))
        return this
    }

    fun setSubNegativeSideText(subNegSideText: CharSequence): UiKitTextDialog {
        val isEmpty = subNegSideText.isBlank()
        binding.subNegativeSideText.text = if (isEmpty) "" else subNegSideText
        binding.subNegativeSideText.visibility = View.VISIBLE
        return this
    }

    fun setSubNegativeSideTextColor(@ColorRes color: Int): UiKitTextDialog {
        binding.subNegativeSideText.setTextColor(ContextCompat.getColor(mContext, color))
        return this
    }
}
