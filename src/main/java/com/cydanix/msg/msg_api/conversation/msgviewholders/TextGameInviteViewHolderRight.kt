/*
 * Renders a sent game-invite chat item: the title comes from the invite content, the icon is a
 * fixed drawable, and refreshState maps the invite's status to text colours and a button label.
 * While the status is "Default", refreshState posts timeoutTask on the action button so that it
 * runs itself again once the match window has passed. The gameInvite field and that one pending
 * callback are shared state. Both reset and bindGameInvite cancel the callback, so a recycled view
 * never refreshes against an invite it no longer shows.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torrato.base.common.utils.DateUtils
import com.altaza.core.uikit.holder.Resettable
import com.torrato.language_api.R as LanguageR
import com.cydanix.feature.config.bean.DessertShopConfig
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_common.msg.bean.GameInviteBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import app.image.GlideImageLoader as ImageLoader
import invite.GameInviteStatus
import locale.LocaleUtils

class TextGameInviteViewHolderRight(view: View) : BaseMsgViewHolder(view),Resettable{
    private val titleView= view.findViewById<TextView>(R.id.msg_tv_game_title)!!
    private val iconView= view.findViewById<ImageView>(R.id.msg_iv_game_icon)!!
    private val actionButton= view.findViewById<TextView>(R.id.msg_item_btn_first)!!
    private var gameInvite:GameInviteBean?=null
    /**
     * A single Runnable instance, so removeCallbacks can find and cancel it by identity.
     */
    private val timeoutTask= Runnable{refreshState()}

    override fun reset() {
        super.reset()
        // Cancels any re-check still queued by refreshState before the invite is dropped.
        actionButton.removeCallbacks(timeoutTask)
        gameInvite=null
    }


    fun bindGameInvite(msg: MsgBeanImpl?){
        // Cancels a timer left over from the previous invite before the new one replaces it.
        actionButton.removeCallbacks(timeoutTask)
        gameInvite=msg?.gameInvite
        titleView.text=gameInvite?.content
        ImageLoader.loadResource(iconView,R.drawable.msg_ic_game_invite)
        refreshState()
    }

    fun refreshState(){
        // A status that matches none of the branches below leaves colours and label as the
        // previous bind set them.
        val status=GameInviteStatus.statusOf(gameInvite)
        when(status){
            "Refuse"->{
                titleView.setTextColor(mLightBrownColor)
                actionButton.setTextColor(mLightBrownColor)
                actionButton.text=LocaleUtils.getString(LanguageR.string.msg_game_invite_refuse)
            }
            "TimeOut"->{
                titleView.setTextColor(mLightBrownColor)
                actionButton.setTextColor(mLightBrownColor)
                actionButton.text=LocaleUtils.getString(LanguageR.string.msg_game_invite_timeout)
            }
            "Cancel"->{
                titleView.setTextColor(mLightBrownColor)
                actionButton.setTextColor(mLightBrownColor)
                actionButton.text=LocaleUtils.getString(LanguageR.string.cancel)
            }
            "Agree"->{
                titleView.setTextColor(mLightBrownColor)
                actionButton.setTextColor(mLightBrownColor)
                actionButton.text=LocaleUtils.getString(LanguageR.string.msg_game_invite_join)
            }
            "Default"->{
                titleView.setTextColor(mDarkBrownColor)
                actionButton.setTextColor(mDarkBrownColor)
                actionButton.text=LocaleUtils.getString(LanguageR.string.msg_game_invite_match)
            }
            else->{

            }
        }
        if(status=="Default"){
            // Clears any earlier post so at most one re-check is pending.
            actionButton.removeCallbacks(timeoutTask)
            // re-check the state shortly after the match window has passed
            val delay=(((gameInvite?.matchTime?:0L)+ DessertShopConfig.inviteCountdown)*1000+50)- DateUtils.curTimeMillis()
            // A null matchTime counts as 0, which gives a negative delay, so nothing is posted,
            // the same as when the window has already passed.
            if(delay>0){
                actionButton.postDelayed(timeoutTask,delay)
            }

        }
    }
}
