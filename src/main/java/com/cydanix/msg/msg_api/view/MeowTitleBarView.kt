/*
 * Builds a chat title bar from an inflated binding: a left icon, a right icon, a centre nickname
 * with an age badge, online and official marks, and two action buttons, one for befriending and
 * one for a game. Both icons report taps to one shared ViewActionListener, while the button
 * actions are passed in on each showFollow call. Most setters return the view so calls can be
 * chained. The system-account flag set by updateSysAccStatus is read later by showFollow, so it
 * should be set first for the game button to stay hidden.
 */
package com.cydanix.msg.msg_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.image.GlideImageLoader
import callback.Callback2
import chat.callback.ViewActionListener
import com.torrato.base.common.utils.toPx
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.R
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.msg.msg_api.databinding.MsgViewMeowTitleBarBinding
import com.cydanix.relation.friend.FriendPopupTracker

class MeowTitleBarView : FrameLayout {
    constructor(context: Context): super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        init()
    }
    /**
     * Receives taps from both icons; while it is null, those taps do nothing.
     */
    var listener : ViewActionListener? = null
    private lateinit var view: MsgViewMeowTitleBarBinding
    /**
     * Set only through updateSysAccStatus; when true, showFollow keeps the game button hidden.
     */
    private var isSysAcc = false
    /**
     * Runs from each constructor, so the binding exists before any setter touches it.
     */
    private fun init() {
        view = MsgViewMeowTitleBarBinding.inflate(LayoutInflater.from(context), this, true)

        view.ivLeft.setOnClickListener {
            listener?.onViewClicked(it)
        }
        // A plain tap on the right icon is reported as onViewLongClicked, which lets the listener
        // tell it apart from the left icon's onViewClicked.
        view.ivMore.setOnClickListener {
            listener?.onViewLongClicked(it)
        }
    }

    /**
     * Shows the befriend button when a relation exists that is not a friendship, and shows the
     * game button only for friends on a non-system account; each call replaces both click
     * handlers.
     */
    fun showFollow(relation: MemberRelation?, gameClickAction: OnClickListener = OnClickListener {  }, clickAction:Callback2<Unit>){
        //显示关注
        view.apply {
            // A null is_friend counts as not a friend, so the button shows; a null relation hides
            // it.
            val isShowFollow = relation != null && relation.is_friend() != true
            tvFollowText.visibility = if(isShowFollow) View.VISIBLE else View.GONE
            if(isShowFollow){
                // A pending application turns the button into an accept button and logs an
                // exposure every time this runs.
                if(relation?.is_applying() == true){
                    FriendPopupTracker.trackPopupExpose("2v2_chat")
                    GlideImageLoader.loadAsDrawable(tvFollowText, R.drawable.meow_ic_right_3, 10.toPx(), Gravity.START)
                    GlideImageLoader.setBackgroundRes(tvFollowText, R.drawable.meow_bg_btn_common_8)
                    tvFollowText.text = context.getString(com.torrato.language_api.R.string.accept)
                }else {
                    GlideImageLoader.loadAsDrawable(tvFollowText, R.drawable.meow_ic_add_10dp, 10.toPx(), Gravity.START)
                    GlideImageLoader.setBackgroundRes(tvFollowText, R.drawable.meow_bg_btn_common_2)
                    tvFollowText.text = context.getString(com.torrato.language_api.R.string.friend)
                }
                // clickAction takes no arguments, so the tapped view is not passed on.
                tvFollowText.setOnClickListener(object : NoDoubleClickListener(){
                    override fun onNoDoubleClick(view: View?) {
                        clickAction.invoke()
                    }
                })
            }

            // Reads isSysAcc at call time, and a later updateSysAccStatus(false) does not bring
            // the button back.
            val hasGamePermission = relation?.is_friend() == true && !isSysAcc
            tvGameText.visibility = if(hasGamePermission) View.VISIBLE else View.GONE
            if(hasGamePermission) {
                GlideImageLoader.setBackgroundRes(tvGameText, R.drawable.meow_two_stroke_solid_c00d924)
                tvGameText.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        gameClickAction.onClick(view)
                    }
                })
            }

        }
    }

    fun getLeftImg() : ImageView = view.ivLeft

    fun getRightImg() : ImageView = view.ivMore

    fun hideCenterNickname(): MeowTitleBarView {
        view.tvNickname.visibility = View.GONE
        return this
    }

    /**
     * A null member leaves the badge as it was. Otherwise the badge is shown with a female, male
     * or neutral icon and background, checked in that order, and with the age as its text.
     */
    fun setAge(member: Member?): MeowTitleBarView{
        member ?: return this
        view.tvAge.apply {
            visibility = View.VISIBLE
            val drawable = when {
                member.isFemale -> Pair(R.drawable.profile_ic_female, R.drawable.profile_shape_female_bg)
                member.isMale -> Pair(R.drawable.profile_ic_male, R.drawable.profile_shape_male_bg)
                else -> Pair(R.drawable.profile_ic_neutral, R.drawable.profile_shape_neutral_bg)
            }
            val drawableStart = ContextCompat.getDrawable(context, drawable.first)
            val widthAndHeight = 7.toPx()
            drawableStart?.setBounds(0, 0, widthAndHeight, widthAndHeight)
            this.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, null, null, null)
            this.setBackgroundResource(drawable.second)
            this.text = member.age.toString()
        }
        return this
    }

    fun setBarBackgroundColor(colorId:Int): MeowTitleBarView{
        view.space.setBackgroundColor(ContextCompat.getColor(context, colorId))
        return this
    }
    fun setBarBackgroundRes(@DrawableRes dRes: Int): MeowTitleBarView {
        view.space?.setBackgroundResource(dRes)
        return this
    }

    fun setCenterNickname(nickname: String?): MeowTitleBarView{
        view.tvNickname.visibility = View.VISIBLE
        view.tvNickname.text = nickname
        return this
    }
    /**
     * The listener goes on the background view behind the nickname, not on the nickname text
     * itself.
     */
    fun setCenterNicknameClickListener(clickListener: OnClickListener?) {
        view.viewBg.setOnClickListener(clickListener)
    }

    /**
     * A resource id of 0 keeps the current image but still makes the icon visible.
     */
    fun setLeftImg(iRes: Int): MeowTitleBarView{
        if(iRes != 0) view.ivLeft?.setImageResource(iRes)
        view.ivLeft?.visibility = View.VISIBLE
        return this
    }

    /**
     * visible is passed straight to setVisibility, so it takes View.VISIBLE, INVISIBLE or GONE.
     */
    fun setLeftImgWithVisibility(iRes: Int, visible: Int): MeowTitleBarView{
        if(iRes != 0) view.ivLeft.setImageResource(iRes)
        view.ivLeft.visibility = visible
        return this
    }

    fun setOfficialVisible(isVisible: Boolean) {
        view.ivOfficial.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setOnlineVisible(isVisible: Boolean): MeowTitleBarView {
        view.tvOnline.visibility = if (isVisible) View.VISIBLE else View.GONE
        return this
    }

    fun setRightImg(iRes: Int): MeowTitleBarView{
        if(iRes != 0) view.ivMore.setImageResource(iRes)
        view.ivMore.visibility = View.VISIBLE
        return this
    }

    fun setRightImgWithVisibility(iRes: Int, visible: Int): MeowTitleBarView{
        if(iRes != 0) view.ivMore.setImageResource(iRes)
        view.ivMore.visibility = visible
        return this
    }

    fun setTitleBarViewListener(listener: ViewActionListener){
        this.listener = listener
    }

    /**
     * Only true changes the layout, hiding the right icon and the game button; false just clears
     * the flag for the next showFollow call.
     */
    fun updateSysAccStatus(isSysAcc: Boolean) {
        this.isSysAcc = isSysAcc
        if(isSysAcc) {
            view.ivMore.visibility = View.GONE
            view.tvGameText.visibility = View.GONE
        }
    }

}
