/*
 * Wraps a ViewStub holding a status view with a background, icon and message, inflating it on the
 * first showStatus. Until then hideStatus does nothing. Clicks on the shown view are forwarded to
 * the supplied listener.
 */
package com.cydanix.view

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.isGone
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import com.cydanix.gone
import com.cydanix.visible
import com.cydanix.widget.R

class MeowStatusViewWrapper(private val viewStub: ViewStub, val listener: View.OnClickListener) {

    /**
     * Null until the first showStatus. The result is kept because a ViewStub can only be inflated
     * once; it is removed from its parent afterwards.
     */
    private var inflatedView: View? = null

    fun hideStatus() {
        inflatedView?.gone()
    }

    fun showStatus(@DrawableRes resId: Int, @DrawableRes iconRes: Int, msg: String) {
        if (inflatedView == null) {
            inflatedView = viewStub.inflate()
        }
        val view = inflatedView ?: return
        if (view.isGone) view.visible()
        // A resId of 0 keeps the current background, while the icon and message are always
        // reapplied.
        if (resId != 0) {
            view.setBackgroundResource(resId)
        }
        view.findViewById<ImageView>(R.id.view_iv_empty)!!.setImageResource(iconRes)
        view.findViewById<TextView>(R.id.view_tv_empty)!!.setText(msg)
        view.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                listener.onClick(view)
            }
        })
    }
}
