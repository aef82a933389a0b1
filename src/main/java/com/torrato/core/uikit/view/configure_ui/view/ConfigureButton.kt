/*
 * Gives a button text, text color and background taken from configuration looked up by key.
 * `configure` loads the info from `ConfigureUiManager` and applies each usable value through the
 * superclass setters. The overridden setters then ignore outside values while a configured value
 * is usable. Before `configure` runs, the info is null and every setter behaves normally.
 */
package com.torrato.core.uikit.view.configure_ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.log3.LogFacade
import com.torrato.core.uikit.view.configure_ui.ConfigureUiManager
import com.torrato.core.uikit.view.configure_ui.bean.ConfigureButtonInfo

class ConfigureButton : AppCompatButton {

    /**
     * Stays null until `configure` runs. The getters below read it on every call, so replacing it
     * changes which outside setter calls are accepted.
     */
    private var mConfigureButtonInfo: ConfigureButtonInfo? = null

    constructor(context: Context) : this(context, null)
    /**
     * Passes the standard button style attribute so XML-inflated instances look like a normal
     * button.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, androidx.appcompat.R.attr.buttonStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    // 获取自定义的背景颜色
    private fun getConfigureBackgroundColor(): Int? {
        // A blank or unparseable value returns null, and the background setters then fall back to
        // their normal behavior. The string is parsed again on every call, so nothing is cached.
        mConfigureButtonInfo?.bgcolor?.let { bgcolor ->
            if (!bgcolor.isBlank()) {
                return try {
                    LogFacade.error(TAG, "[ConfigureButton] >>> bgcolor = ${mConfigureButtonInfo?.bgcolor}")
                    Color.parseColor(mConfigureButtonInfo?.bgcolor)
                } catch (e: Exception) {
                    LogFacade.error(TAG, "[ConfigureButton] >>> 解析bgcolor异常，不使用配置 ${e.message}")
                    null
                }
            }
        }
        return null
    }

    // 获取自定义的文字颜色
    private fun getConfigureColor() : Int? {
        mConfigureButtonInfo?.color?.let { color ->
            if (!color.isBlank()) {
                return try {
                    LogFacade.error(TAG, "[ConfigureButton] >>> color = ${mConfigureButtonInfo?.color}")
                    Color.parseColor(mConfigureButtonInfo?.color)
                } catch (e: Exception) {
                    LogFacade.error(TAG, "[ConfigureButton] >>> 解析color异常，不使用配置 ${e.message}")
                    null
                }
            }
        }
        return null
    }

    /**
     * Whitespace-only content counts as empty, so outside text is still accepted in that case.
     */
    private fun isNameEmpty(): Boolean {
        LogFacade.error(TAG, "[ConfigureButton] >>> name = ${mConfigureButtonInfo?.content}")
        val name = mConfigureButtonInfo?.content
        return name == null || name.isBlank()
    }

    // 配置使用文字，默认使用xml设置的text
    fun configure(key: String) {
        // Each call replaces the previous info. Values applied earlier stay on screen even if the
        // new info lacks them.
        mConfigureButtonInfo = ConfigureUiManager.getManager().getButtonInfo(key)

        // 书写从配置获取数据的适配
        if (!isNameEmpty()) {
            // The overridden setText ignores outside text while a configured name exists
            super.setText(mConfigureButtonInfo?.content, TextView.BufferType.NORMAL)
        }

        // 书写从配置获取颜色的适配
        getConfigureColor().let {
            if (it != null) {
                // Goes through `super` because the `setTextColor` override would drop this color
                // once it parses.
                super.setTextColor(it)
            }
        }
        getConfigureBackgroundColor().let {
            if (it != null) {
                super.setBackground(ColorDrawable(it))
            }
        }
    }

    /**
     * Until a configured background parses, getConfigureBackgroundColor returns null and the
     * drawable passes through. Otherwise outside backgrounds are dropped so the configured color
     * is kept.
     */
    override fun setBackground(background: Drawable?) {
        if (getConfigureBackgroundColor() == null) {
            super.setBackground(background)
        }
    }

    override fun setBackgroundColor(color: Int) {
        if (getConfigureBackgroundColor() == null) {
            super.setBackgroundColor(color)
        }
    }

    /**
     * XML text set during construction passes through, because the info is still null at that
     * point.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (isNameEmpty()) {
            super.setText(text, type)
        }
    }

    override fun setTextColor(color: Int) {
        if (getConfigureColor() == null) {
            super.setTextColor(color)
        }
    }

    companion object {
        const val TAG = "ConfigureButton"
    }

}
