/*
 * Builds a reusable title bar by inflating its layout into this RelativeLayout and keeping the
 * binding for all later updates. Setters change only the visibility, text, image or background of
 * bound child views, and most of them return the bar so calls can be chained. Taps on the left and
 * right icons go to one ViewActionListener, read at click time, so it can be set before or after
 * construction.
 */
package com.cydanix.msg.msg_api.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.image.GlideImageLoader
import chat.callback.ViewActionListener
import com.torrato.base.common.utils.ColorUtils
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.cydanix.core.common.data.member.CurrentState
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.databinding.MsgViewTitleBarBinding
import text.utils.StringUtils

class TitleBarView : RelativeLayout {
    /**
     * Receives the left and right icon taps; it stays null until a caller assigns it here or
     * through setTitleBarViewListener, and while null the taps do nothing.
     */
    var listener: ViewActionListener? = null
    var view: MsgViewTitleBarBinding? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        // Inflating with this as root attaches the layout's views directly to the bar, so the
        // binding is created from the returned view.
        val inflate = View.inflate(context, R.layout.msg_view_title_bar, this)
        view = MsgViewTitleBarBinding.bind(inflate)

        view?.msgIvLeft?.setOnClickListener { view ->
            listener?.onViewClicked(view)
        }
        // A plain tap on the right icon is reported through onViewLongClicked, not onViewClicked,
        // so listeners must handle the right icon there.
        view?.msgIvMore?.setOnClickListener { view ->
            listener?.onViewLongClicked(view)
        }
    }

    fun setCenterNickname(text: String?) : TitleBarView {
        view?.msgCenterNickname?.visibility = View.VISIBLE
        view?.msgCenterNickname?.text = text
        return this
    }

    fun setBarBackgroundRes(@DrawableRes resId: Int): TitleBarView {
        view?.container?.setBackgroundResource(resId)
        return this
    }

    fun setBarBackgroundColor(color: Int): TitleBarView {
        // The argument is a color resource id resolved against the context, not an ARGB value, so
        // passing a raw color int fails the resource lookup.
        view?.container?.setBackgroundColor(ContextCompat.getColor(context, color))
        return this
    }

    fun setLeftImg(resId: Int): TitleBarView {
        // A resId of 0 keeps whatever image the icon already has, yet the icon is still made
        // visible.
        if (resId != 0) {
            view?.msgIvLeft?.setImageResource(resId)
        }
        view?.msgIvLeft?.visibility = View.VISIBLE
        return this
    }

    fun setLeftImgWithVisibility(resId: Int, visibility: Int): TitleBarView {
        if (resId != 0) {
            view?.msgIvLeft?.setImageResource(resId)
        }
        view?.msgIvLeft?.visibility = visibility
        return this
    }

    fun setRightImg(resId: Int): TitleBarView {
        if (resId != 0) {
            view?.msgIvMore?.setImageResource(resId)
        }
        view?.msgIvMore?.visibility = View.VISIBLE
        return this
    }

    fun getRightImg(): ImageView? {
        return view?.msgIvMore
    }

    fun getLeftImg(): ImageView? {
        return view?.msgIvLeft
    }

    fun setRightImgWithVisibility(resId: Int, visibility: Int): TitleBarView {
        if (resId != 0) {
            view?.msgIvMore?.setImageResource(resId)
        }
        view?.msgIvMore?.visibility = visibility
        return this
    }

    fun setIntimacy(@DrawableRes resId: Int, type: String, needRank: Boolean = false) {
        if (resId != -1) {
            view?.tvTitleIntimacy?.text = type
            view?.tvTitleIntimacy?.setBackgroundResource(resId)
        }
        view?.tvTitleIntimacy?.visibility = View.GONE
    }

    fun setSubText(text: String?, resId: Int = 0) {
        // Text that StringUtils.isNullLiteral flags hides the whole subtitle row. The icon is
        // handled separately and shown only for a nonzero resId, so a row can hold text with no
        // icon.
        if (StringUtils.isNullLiteral(text)) {
            view?.msgLayoutSub?.visibility = View.GONE
        } else {
            view?.msgLayoutSub?.visibility = View.VISIBLE
            view?.msgTvSubText?.text = text
        }
        if (resId != 0) {
            view?.msgIvSubIcon?.visibility = View.VISIBLE
            view?.msgIvSubIcon?.setImageResource(resId)
        } else {
            view?.msgIvSubIcon?.visibility = View.GONE
        }
    }

    fun setTitleBarViewListener(listener: ViewActionListener) {
        this.listener = listener
    }

    fun setCurrentState(currentState: CurrentState?){
        if (view == null) return
            if (!StringUtils.isNullLiteral(currentState?.name)) {
            view?.layoutState?.visibility = View.VISIBLE
                GlideImageLoader.load(view?.ivStateIcon, currentState?.icon)
            view?.tvStateName?.text = currentState?.name
                // When ColorUtils.isColorValid rejects the state's color, "#FFFFFF" is parsed
                // instead; the label text color is set to white in both cases.
                var color = if (ColorUtils.isColorValid(currentState?.color)) currentState?.color else "#FFFFFF"
            view?.layoutState?.setNormalBackgroundColor(Color.parseColor(color))
            view?.tvStateName?.setTextColor(Color.WHITE)
        } else {
            view?.layoutState?.visibility = View.GONE
        }
    }

    /**
     * 显示关注按钮
     * */
    fun showFollow(isShow:Boolean , clickAction: () -> Unit){
        view?.msgTvFollow?.visibility = if (isShow) View.VISIBLE else View.GONE
        // Each call installs a new NoDoubleClickListener wrapping clickAction and replaces the
        // previous one, so only the latest action runs.
        view?.msgTvFollow?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                clickAction.invoke()
            }
        })
    }

    fun hideCenterNickname() : TitleBarView {
        view?.msgCenterNickname?.visibility = View.GONE
        return this
    }

    /**
     * Passing null removes the nickname's click handler.
     */
    fun setCenterNicknameClickListener(clickListener: OnClickListener?) {
        view?.msgCenterNickname?.setOnClickListener(clickListener)
    }

    /**
     * 显示/隐藏new标志
     * */
    fun showOrHideNewFlag(isShow:Boolean){
        view?.msgNewFlag?.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
