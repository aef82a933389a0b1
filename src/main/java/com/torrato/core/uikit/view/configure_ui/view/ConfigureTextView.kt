/*
 * Applies styling looked up by key to a text view, then stops other code from overwriting it.
 * configure stores a ConfigureTextInfo and pushes its content, size, bold flag, text colour and
 * background through the super setters, which bypass this class's own overrides. Each overridden
 * setter then re-reads the stored info on every call and drops the caller's value for any property
 * the info configures. Calling configure again with another key changes both the applied values
 * and which setters are blocked.
 */
package com.torrato.core.uikit.view.configure_ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.log3.LogFacade
import com.torrato.core.uikit.view.configure_ui.ConfigureUiManager
import com.torrato.core.uikit.view.configure_ui.bean.ConfigureTextInfo

class ConfigureTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "ConfigureTextView"
    }

    /**
     * Null until configure runs, and while null every helper reports "not configured", so the
     * guarded setters pass through. This includes calls made by the superclass constructor, which
     * run before this property is initialized.
     */
    private var mConfigureTextInfo: ConfigureTextInfo? = null

    /**
     * 按 key 读取配置，应用文字内容、字号、粗细、文字颜色和背景色
     */
    fun configure(key: String) {
        // Replaces any earlier info, so properties configured only under the previous key become
        // settable again, while the values already applied stay on screen.
        mConfigureTextInfo = ConfigureUiManager.getManager().getTextInfo(key)
        if (isContentEmpty().not()) {
            text = mConfigureTextInfo?.content
        }
        // The helper returns -1 rather than null when the size is absent or cannot be parsed, so
        // the !! holds. A value such as "16" becomes 16f and is applied in scaled pixels.
        getConfigureTextSize()!!.let {
            if (it > 0) {
                super.setTextSize(it)
            }
        }
        // After trimming, only "1" and "2" count as configured: "1" picks the default bold
        // typeface, "2" the default normal one, and any other value leaves the typeface alone.
        if (hasConfigureBlod()) {
            val blod = when (mConfigureTextInfo?.bold?.trim()) {
                "1" -> true
                else -> false
            }
            super.setTypeface(if (blod) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        }
        val textColor = getConfigureColor()
        if (textColor != null) {
            super.setTextColor(textColor)
        }
        val backgroundColor = getConfigureBackgroundColor()
        if (backgroundColor != null) {
            super.setBackground(ColorDrawable(backgroundColor))
        }
    }

    private fun hasConfigureBlod(): Boolean {
        LogFacade.error(TAG, "[ConfigureTextView] >>> bold = ${mConfigureTextInfo?.bold}")
        return mConfigureTextInfo?.bold?.trim() == "1" || mConfigureTextInfo?.bold?.trim() == "2"
    }

    private fun isContentEmpty() : Boolean {
        LogFacade.error(TAG, "[ConfigureTextView] >>> content = ${mConfigureTextInfo?.content}")
        return (mConfigureTextInfo?.content).isNullOrBlank()
    }

    /**
     * A field such as "16sp" is rejected by toFloat and yields -1, the same as a blank field or
     * missing info; "14.5" yields 14.5f.
     */
    private fun getConfigureTextSize(): Float? {
        if (mConfigureTextInfo?.fontSize.isNullOrBlank().not()) {
            return try {
                LogFacade.error(TAG, "[ConfigureTextView] >>> fontSize = ${mConfigureTextInfo?.fontSize}")
                mConfigureTextInfo?.fontSize?.toFloat()
            } catch (e: Exception) {
                LogFacade.error(TAG, "[ConfigureTextView] >>> 解析fontSize异常，不使用配置 ${e.message}")
                return -1f
            }
        }
        return -1f
    }

    /**
     * Returns null when the field is blank or cannot be parsed by Color.parseColor, for example
     * "red1" or "FF0000" without a '#'.
     */
    private fun getConfigureColor(): Int? {
        if (mConfigureTextInfo?.color.isNullOrBlank().not()) {
            return try {
                LogFacade.error(TAG, "[ConfigureTextView] >>> color = ${mConfigureTextInfo?.color}")
                Color.parseColor(mConfigureTextInfo?.color)
            } catch (e: Exception) {
                LogFacade.error(TAG, "[ConfigureTextView] >>> 解析color异常，不使用配置 ${e.message}")
                null
            }
        }
        return null
    }

    private fun getConfigureBackgroundColor(): Int? {
        if (mConfigureTextInfo?.bgcolor.isNullOrBlank().not()) {
            return try {
                LogFacade.error(TAG, "[ConfigureTextView] >>> bgcolor = ${mConfigureTextInfo?.bgcolor}")
                Color.parseColor(mConfigureTextInfo?.bgcolor)
            } catch (e: Exception) {
                LogFacade.error(TAG, "[ConfigureTextView] >>> 解析bgcolor异常，不使用配置 ${e.message}")
                null
            }
        }
        return null
    }

    /**
     * Unguarded, unlike the other setters, so any later setText call replaces the configured
     * content.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
    }

    override fun setTextSize(size: Float) {
        if (getConfigureTextSize()!! < 0f) {
            super.setTextSize(size)
        }
    }

    override fun setTextColor(color: Int) {
        if (getConfigureColor() == null) {
            super.setTextColor(color)
        }
    }

    override fun setTypeface(tf: Typeface?) {
        if (hasConfigureBlod().not()) {
            super.setTypeface(tf)
        }
    }

    override fun setBackgroundColor(color: Int) {
        if (getConfigureBackgroundColor() == null) {
            super.setBackgroundColor(color)
        }
    }

    /**
     * Also guards setBackground, so setting a drawable directly cannot replace the configured
     * colour.
     */
    override fun setBackground(background: Drawable?) {
        if (getConfigureBackgroundColor() == null) {
            super.setBackground(background)
        }
    }

}
