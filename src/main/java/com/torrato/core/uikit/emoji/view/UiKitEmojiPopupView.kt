/*
 * Shows an enlarged preview of a pressed emoji in a popup placed above a touch point. setEmojiUrl,
 * setEmojiCustom and setEmojiGif all route into setEmojiContentUrl, which loads the image and
 * shows or hides the caption. The three-argument showAtLocation keeps the popup inside the screen
 * width, moves the arrow under the touch x and lifts the popup by its measured height. It then
 * calls the gravity overload. While the popup is shown, an optional EmojiGridLayoutManager has
 * scrolling turned off, and dismiss turns it back on. For this reason setRecycleManager and
 * setEmojiWH must be called before showing.
 */
package com.torrato.core.uikit.emoji.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.torrato.core.uikit.databinding.UikitEmojiPopupPreviewBinding
import com.torrato.core.uikit.emoji.adapter.EmojiGridLayoutManager
import com.torrato.core.uikit.emoji.bean.EmojiCustom
import com.torrato.core.uikit.emoji.bean.EmojiGif
import com.torrato.core.uikit.emoji.utils.UikitExpressionLoader
import app.runtime.getLogger
import com.cydanix.DensityUtil as DisplayUtils

class UiKitEmojiPopupView(context: Context) : PopupWindow(context) {

    private val TAG = UiKitEmojiPopupView::class.java.simpleName

    /**
     * popupWidth drives the horizontal placement math, while popupHeight is only applied to the
     * image by setEmojiWH.
     */
    private var popupWidth = DisplayUtils.dpToPx(108f)
    private var popupHeight = DisplayUtils.dpToPx(108f)

    private val binding = UikitEmojiPopupPreviewBinding.inflate(
        LayoutInflater.from(context),
        null,
        false
    )

    init {
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        contentView = binding.root
    }

    /**
     * A null or empty name hides the caption, so callers that omit name get an image with no text.
     */
    fun setEmojiContentUrl(url: String?, name: String? = "") {
        UikitExpressionLoader.displayImage(
            binding.root.context,
            binding.previewImage,
            url
        )
        if (!TextUtils.isEmpty(name)) {
            binding.previewText.text = name
            binding.previewText.visibility = View.VISIBLE
        } else {
            binding.previewText.visibility = View.GONE
        }
    }

    /**
     * Kept so that showing and dismissing can toggle its scrolling.
     */
    private var manager: EmojiGridLayoutManager? = null
    fun setRecycleManager(manager: EmojiGridLayoutManager?) {
        this.manager = manager
    }

    fun showAtLocation(parent: View?, x: Int, y: Int) {
        var x = x
        var y = y
        getLogger().i(TAG, "showAtLocation parent = $parent ,before x = $x , y = $y")
        // Works in dp for a 360 dp screen: popupHalf is 54 plus 16, giving 70. The popup spans
        // twice that, 140. widthAdd is 78, the edge distance below which a centred popup would
        // cross the margin.
        val popupHalf = popupWidth / 2 + DisplayUtils.dpToPx(16f)
        val margin = DisplayUtils.dpToPx(8f)
        val widthAdd = popupHalf + margin
        val widthScreen = DisplayUtils.screenWidth(binding.root.context)
        val heightScreen = DisplayUtils.screenHeight(binding.root.context)
        // Position the arrow under the touch point while the popup is kept inside the screen
        val arrowX: Float
        // For a touch at x 40, which is under 78, the arrow sits at 40 minus 8 minus 9, giving 23.
        // At x 200 it sits at 70 minus 9, giving 61. At x 330 the window starts at 212, so the
        // arrow sits at 330 minus 212 minus 9, giving 109.
        if (x < widthAdd) {
            arrowX = (x - margin - (DisplayUtils.dpToPx(18f) / 2)).toFloat()
        } else if (widthScreen - x < widthAdd) {
            arrowX =
                (x - (widthScreen - (popupHalf * 2 + margin)) - DisplayUtils.dpToPx(18f) / 2).toFloat()
        } else {
            arrowX = (popupHalf - DisplayUtils.dpToPx(18f) / 2).toFloat()
        }
        getLogger().i(TAG, "showAtLocation arrowX = $arrowX ")
        binding.arrowView.x = arrowX
        // The content has not been laid out yet, so it is measured unconstrained to get a real
        // measuredHeight.
        binding.root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // Subtracting the height puts the popup's bottom edge at the touch y.
        y -= binding.root.measuredHeight
        // This uses the same three cases as the arrow. Using the cases above, the window x becomes
        // 8, 130 or 212.
        if (x < widthAdd) {
            x = margin
        } else if (widthScreen - x < widthAdd) {
            x = widthScreen - (popupHalf * 2 + margin)
        } else {
            x -= popupHalf
        }
        getLogger().i(TAG, "showAtLocation parent = $parent ,after x = $x , y = $y")
        showAtLocation(parent, 0, x, y)
    }

    /**
     * Every show path, including direct calls with gravity, locks scrolling of the attached
     * manager.
     */
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        getLogger().i(TAG, "showAtLocation")
        if (manager != null) {
            manager!!.setScrollEnabled(false)
        }
    }

    /**
     * Restores scrolling that showAtLocation disabled.
     */
    override fun dismiss() {
        super.dismiss()
        getLogger().i(TAG, "dismiss")
        if (manager != null) {
            manager!!.setScrollEnabled(true)
        }
    }

    /**
     * The name defaults to empty here, so the caption is hidden.
     */
    fun setEmojiUrl(
        emoji: String,
    ) {
        setEmojiContentUrl(
            emoji,
        )
    }

    /**
     * The GIF is used when it is not empty; otherwise the PNG is used, and the name becomes the
     * caption.
     */
    fun setEmojiCustom(emoji: EmojiCustom) {
        setEmojiContentUrl(
            if (!TextUtils.isEmpty(emoji.gif)) emoji.gif else emoji.png,
            emoji.name
        )
    }

    /**
     * A null origin passes a null url to the loader and hides the caption.
     */
    fun setEmojiGif(emoji: EmojiGif) {
        setEmojiContentUrl(emoji.origin?.gif)
    }

    /**
     * Converts dp to pixels and sizes the image. Because popupWidth feeds popupHalf, this must run
     * before showAtLocation for placement to match.
     */
    fun setEmojiWH(width: Float, height: Float) {
        popupWidth = DisplayUtils.dpToPx(width)
        popupHeight = DisplayUtils.dpToPx(height)
        binding.previewImage.layoutParams.width = popupWidth
        binding.previewImage.layoutParams.height = popupHeight
    }
}
