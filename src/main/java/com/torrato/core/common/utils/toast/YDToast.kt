/*
 * Builds a Toast whose view is an inflated CoreCommonToastBinding layout with an icon and a text
 * field. Each setter returns the same instance so calls chain before show(), for example
 * YDToast(ctx).setSuccessIcon().setTextId(id).setCenterGravity(). The binding is set once in init,
 * and every view access goes through a null-safe call.
 */
package com.torrato.core.common.utils.toast

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.torrato.core.common.R
import com.torrato.core.common.databinding.CoreCommonToastBinding

class YDToast(context: Context) : Toast(context) {
    private var binding: CoreCommonToastBinding? = null

    init {
        binding = CoreCommonToastBinding.inflate(LayoutInflater.from(context))
        // Replacing the toast's view with the binding root is what lets the icon and text setters
        // below change what is shown.
        view = binding?.root
    }

    fun setSuccessIcon(): YDToast {
        return setIconId(R.drawable.core_common_ic_toast_success)
    }

    fun setFailIcon(): YDToast {
        return setIconId(R.drawable.core_common_ic_toast_fail)
    }

    fun setIconId(@DrawableRes resId: Int): YDToast {
        // The icon is made visible whenever one is set, so a toast with no icon setter call keeps
        // the layout's own visibility for it.
        binding?.icon?.visibility = View.VISIBLE
        binding?.icon?.setImageResource(resId)
        return this
    }

    fun setIconDrawable(drawable: Drawable): YDToast {
        binding?.icon?.visibility = View.VISIBLE
        binding?.icon?.setImageDrawable(drawable)
        return this
    }

    fun setTextId(@StringRes ResId: Int): YDToast {
        binding?.text?.setText(ResId)
        return this
    }

    fun setTextContent(text: CharSequence): YDToast {
        binding?.text?.text = text
        return this
    }

    fun setCenterGravity(): YDToast {
        // Zero x and y offsets place the toast at the exact center.
        setGravity(Gravity.CENTER, 0, 0)
        return this
    }

    /**
     * The duration is passed straight to Toast.setDuration. The wrapper only adds a return of this
     * for chaining.
     */
    fun setYDDuration(duration: Int): YDToast {
        setDuration(duration)
        return this
    }
}
