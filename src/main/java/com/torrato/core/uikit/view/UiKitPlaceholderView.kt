/*
 * Shows a placeholder state made of an icon, a title, a description and an optional button. The
 * constructor inflates a layout and caches its child views. It then applies the XML attributes in
 * a fixed order: background, then a preset type, then the explicit overrides. setPlaceholderType
 * maps one of four constants to a preset icon taken from the theme and to string resources. Any
 * other value falls back to the empty icon with no text. Two image views take turns:
 * setPlaceholderResource and setNewPlaceholderResource switch which one is visible, while the
 * drawable and bitmap setters write to the original without changing visibility.
 */
package com.torrato.core.uikit.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.runtime.getLogger
import com.torrato.core.uikit.R
import text.utils.StringUtils

class UiKitPlaceholderView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val TAG: String = UiKitPlaceholderView::class.java.simpleName

    private val baseLayout: ViewGroup
    private val iconIv: ImageView
    private val iconIvNew: ImageView
    private val titleTv: TextView
    private val descriptionTv: TextView
    private val button: TextView

    /**
     * Reads one attribute from the current theme. The array holds a single entry, so index 0 is
     * that attribute. Only Drawable is supported; any other type logs an error and yields null.
     * The array is recycled before returning.
     */
    private inline fun <reified T> fetchAttr(@AttrRes attrId: Int): T? {
        val attrs: TypedArray =
            context.obtainStyledAttributes(intArrayOf(attrId))
        val result = when (T::class.java) {
            Drawable::class.java -> attrs.getDrawable(0) as? T
            else -> {
                getLogger().e(
                    TAG,
                    "fetchAttr :: unable to find target attr from theme, id = $attrId, check if your theme implement from @style/Uikit.Light"
                )
                null
            }
        }
        attrs.recycle()
        return result
    }

    /**
     * Hides the original icon and shows the second image view in its place.
     */
    fun setNewPlaceholderResource(@DrawableRes resId: Int) {
        iconIv.visibility = View.GONE
        iconIvNew.visibility = View.VISIBLE
        iconIvNew.setImageResource(resId)
    }

    /**
     * A null bitmap is ignored and the current image stays. The bitmap goes to the original icon
     * even while the second view is the one shown.
     */
    fun setPlaceHolderBitmap(bitmap: Bitmap?) {
        if (bitmap != null) iconIv.setImageBitmap(bitmap)
    }

    fun setPlaceholderBackground(@DrawableRes resId: Int) {
        baseLayout.setBackgroundResource(resId)
    }

    fun setPlaceholderBackgroundColor(@ColorInt color: Int) {
        baseLayout.setBackgroundColor(color)
    }

    fun setPlaceholderButtonBackground(resId: Int) {
        button.setBackgroundResource(resId)
    }

    fun setPlaceholderButtonEnable(enable: Boolean) {
        // GONE removes the button from layout, not just from sight.
        button.visibility = if (enable) VISIBLE else GONE
    }

    fun setPlaceholderButtonListener(listener: OnClickListener?) {
        button.setOnClickListener(listener)
    }

    fun setPlaceholderButtonListener(listener: (View) -> Unit) {
        button.setOnClickListener { v -> listener.invoke(v) }
    }

    fun setPlaceholderButtonText(@StringRes resId: Int) {
        button.text = resources.getString(resId)
    }

    fun setPlaceholderButtonText(text: String?) {
        // Null becomes empty text rather than hiding the button.
        button.text = text ?: ""
    }

    fun setPlaceholderButtonTextColor(color: Int) {
        button.setTextColor(color)
    }

    fun setPlaceholderDescription(@StringRes resId: Int) {
        setPlaceholderDescription(resources.getString(resId))
    }

    fun setPlaceholderDescription(description: String?) {
        // Hides the description when StringUtils.isNullLiteral reports true; otherwise it shows
        // the text, with null turned into empty.
        if (StringUtils.isNullLiteral(description)) {
            descriptionTv.visibility = GONE
        } else {
            descriptionTv.visibility = VISIBLE
            descriptionTv.text = description ?: ""
        }
    }

    fun setPlaceholderDrawable(drawable: Drawable?) {
        // Null is ignored, so a theme lacking the icon attribute leaves the previous icon in
        // place.
        if (drawable != null) iconIv.setImageDrawable(drawable)
    }

    fun setPlaceholderResource(@DrawableRes resId: Int) {
        iconIv.visibility = View.VISIBLE
        iconIvNew.visibility = View.GONE
        iconIv.setImageResource(resId)
    }

    fun setPlaceholderTitle(@StringRes resId: Int) {
        setPlaceholderTitle(resources.getString(resId))
    }

    fun setPlaceholderTitle(title: String?) {
        if (StringUtils.isNullLiteral(title)) {
            titleTv.visibility = GONE
        } else {
            titleTv.visibility = VISIBLE
            titleTv.text = title ?: ""
        }
    }

    /**
     * Each branch sets the icon, title, description and button visibility, so switching presets
     * leaves no stale state behind. Button text is only set where the button is enabled. Example:
     * PLACEHOLDER_NETWORK_ERROR (1) gives the network-error icon, title and check-network
     * description, plus a visible reload button. A value such as 7 falls to the else branch.
     */
    fun setPlaceholderType(type: Int) {
        when (type) {
            PLACEHOLDER_NO_PERMISSION -> {
                setPlaceholderDrawable(
                    fetchAttr<Drawable>(R.attr.uikit_placeholderIconNoPermission)
                )
                setPlaceholderTitle(R.string.uikit_placeholder_no_permission)
                setPlaceholderDescription("")
                setPlaceholderButtonEnable(false)
            }
            PLACEHOLDER_REQUEST_ERROR -> {
                setPlaceholderDrawable(
                    fetchAttr<Drawable>(R.attr.uikit_placeholderIconNetworkError)
                )
                setPlaceholderTitle(R.string.uikit_placeholder_request_error)
                setPlaceholderDescription(R.string.uikit_placeholder_request_retry)
                setPlaceholderButtonEnable(true)
                setPlaceholderButtonText(R.string.uikit_placeholder_reload)
            }
            PLACEHOLDER_NETWORK_ERROR -> {
                setPlaceholderDrawable(
                    fetchAttr<Drawable>(R.attr.uikit_placeholderIconNetworkError)
                )
                setPlaceholderTitle(R.string.uikit_placeholder_network_error)
                setPlaceholderDescription(R.string.uikit_placeholder_network_please_check)
                setPlaceholderButtonEnable(true)
                setPlaceholderButtonText(R.string.uikit_placeholder_reload)
            }
            PLACEHOLDER_EMPTY -> {
                setPlaceholderDrawable(
                    fetchAttr<Drawable>(R.attr.uikit_placeholderIconEmpty)
                )
                setPlaceholderTitle(resources.getString(R.string.uikit_placeholder_no_data))
                // The cast names the String? overload explicitly.
                setPlaceholderDescription(null as String?)
                setPlaceholderButtonEnable(false)
            }
            else -> {
                setPlaceholderDrawable(
                    fetchAttr<Drawable>(R.attr.uikit_placeholderIconEmpty)
                )
                setPlaceholderTitle(null as String?)
                setPlaceholderDescription(null as String?)
                setPlaceholderButtonEnable(false)
            }
        }
    }

    init {
        inflate(context, R.layout.uikit_view_placeholder, this)
        // The !! assertions fail at construction if the inflated layout lacks any of these ids.
        baseLayout = findViewById<ViewGroup>(R.id.baseLayout)!!
        iconIv = findViewById<ImageView>(R.id.uikit_placeholder_icon)!!
        iconIvNew = findViewById<ImageView>(R.id.uikit_placeholder_icon_new)!!
        titleTv = findViewById<TextView>(R.id.uikit_placeholder_title)!!
        descriptionTv = findViewById<TextView>(R.id.uikit_placeholder_description)!!
        button = findViewById<TextView>(R.id.uikit_placeholder_btn)!!

        // The call order below matters. The explicit title, description, icon and button settings
        // are applied after setPlaceholderType so they win over its defaults.
        val attrs: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.UiKitPlaceholderView)
        // With no background attribute, the background is transparent.
        setPlaceholderBackgroundColor(
            attrs.getColor(
                R.styleable.UiKitPlaceholderView_uikit_placeholderBackground,
                Color.TRANSPARENT
            )
        )
        // With no type attribute, the empty preset applies.
        setPlaceholderType(
            attrs.getInt(
                R.styleable.UiKitPlaceholderView_uikit_placeholderType,
                PLACEHOLDER_EMPTY
            )
        )
        // The title and description override the preset only when the attribute is present.
        attrs.getString(R.styleable.UiKitPlaceholderView_uikit_placeholderTitle)
            ?.let { setPlaceholderTitle(it) }
        attrs.getString(R.styleable.UiKitPlaceholderView_uikit_placeholderDescription)
            ?.let { setPlaceholderDescription(it) }
        // With no icon attribute, getDrawable gives null, which is ignored, so the preset icon
        // stays.
        setPlaceholderDrawable(attrs.getDrawable(R.styleable.UiKitPlaceholderView_uikit_placeholderIcon))
        val buttonEnable =
            attrs.getBoolean(R.styleable.UiKitPlaceholderView_uikit_placeholderButtonEnable, false)
        // This always overrides the preset's button visibility. Example: network-error type
        // without uikit_placeholderButtonEnable ends with the button hidden.
        setPlaceholderButtonEnable(buttonEnable)
        // With no button text attribute, the reload string is used.
        attrs.getString(R.styleable.UiKitPlaceholderView_uikit_placeholderButtonText)
            ?.let {
                setPlaceholderButtonText(it)
            } ?: setPlaceholderButtonText(R.string.uikit_placeholder_reload)
        // Recycled only after the last attribute read.
        attrs.recycle()

        minimumWidth = resources.getDimensionPixelSize(R.dimen.uikit_placeholderIconSize)
        // The taller minimum is chosen when the button is enabled. It is decided once here from
        // the XML flag, so a later setPlaceholderButtonEnable does not change it.
        minimumHeight = resources.getDimensionPixelSize(
            if (buttonEnable) R.dimen.uikit_placeholderMinHeight2
            else R.dimen.uikit_placeholderMinHeight1
        )

        // In the layout editor, fixed sample content replaces the icon, button text and
        // description set above.
        if (isInEditMode) {
            setPlaceholderResource(R.drawable.uikit_img_empty_data)
            setPlaceholderButtonText("没有数据")
            setPlaceholderDescription("多发一些动态吧～")
        }
    }

    /**
     * The codes accepted by setPlaceholderType; PLACEHOLDER_EMPTY is also the default for the XML
     * type attribute.
     */
    companion object {
        const val PLACEHOLDER_EMPTY = 0
        const val PLACEHOLDER_NETWORK_ERROR = 1
        const val PLACEHOLDER_REQUEST_ERROR = 2
        const val PLACEHOLDER_NO_PERMISSION = 3
    }
}
