/*
 * Renders a received game invite whose buttons depend on the invite's status. bindData stores the
 * invite and the two callbacks, then calls refreshViews, which reads GameInviteStatus.statusOf and
 * styles the buttons for that status. In the Default status, the holder re-posts countDownRunnable
 * each second, and that runnable calls refreshViews again. Because of this, the countdown label
 * updates until the status leaves Default. reset clears the stored invite and callbacks for reuse,
 * so any refresh that runs later returns early.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.GlideImageLoader
import com.altaza.core.uikit.holder.Resettable
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.language_api.R.string
import com.cydanix.feature.config.bean.DessertShopConfig
import com.cydanix.gone
import com.cydanix.msg.msg_api.R.drawable
import com.cydanix.msg.msg_api.R.id
import com.cydanix.msg.msg_common.msg.bean.GameInviteBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.cydanix.visible
import invite.GameInviteStatus
import locale.LocaleUtils

class TextGameInviteViewHolderLeft(view: View) : BaseMsgViewHolder(view),Resettable {

    val titleView: TextView = view.findViewById(id.msg_tv_game_title)!!
    val iconView: ImageView = view.findViewById(id.msg_iv_game_icon)!!
    val firstButton: TextView = view.findViewById(id.msg_item_btn_first)!!
    val secondButton: TextView = view.findViewById(id.msg_item_btn_second)!!
    private var gameInvite: GameInviteBean? = null

    private var joinListener: View.OnClickListener? = null

    private var refuseListener: View.OnClickListener? = null

    /**
     * Runs the Resettable reset first, then cancels the pending countdown refresh and drops the
     * invite and listeners, so a recycled holder does not redraw or fire callbacks for old data.
     */
    override fun reset() {
        super<Resettable>.reset()
        firstButton.removeCallbacks(countDownRunnable)
        gameInvite = null
        joinListener = null
        refuseListener = null
    }

    /**
     * The listeners are kept in fields, and the button click handlers read them only when clicked,
     * so clearing them in reset turns those clicks into no-ops.
     */
    fun bindData(
        data: MsgBeanImpl?,
        joinListener: View.OnClickListener?,
        refuseListener: View.OnClickListener?
    ) {
        this.gameInvite = data?.gameInvite
        this.joinListener = joinListener
        this.refuseListener = refuseListener
        refreshViews()
    }

    private fun refreshViews() {
        // With no invite, nothing is redrawn and the views keep whatever they last showed; this
        // also ends the countdown loop after reset.
        val gameInvite = gameInvite ?: return
        titleView.text = gameInvite.content
        GlideImageLoader.loadResource(iconView, drawable.msg_ic_game_invite)
        // A status string matching none of the branches leaves both buttons exactly as the
        // previous bind set them.
        when (GameInviteStatus.statusOf(gameInvite)) {
            "Default" -> {
                firstButton.setTextColor(mWhiteColor)
                firstButton.text = LocaleUtils.getString(string.refuse)
                firstButton.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        refuseListener?.onClick(v)
                    }
                })
                GlideImageLoader.setBackgroundRes(
                    firstButton,
                    com.torrato.core.uikit.R.drawable.bg_s2_sc661f30_cff4d4d_r16
                )

                secondButton.visible()
                secondButton.setTextColor(mWhiteColor)
                // A missing matchTime is treated as 0. Inside the window the label shows
                // inviteCountdown minus getTimeDiff; for example, 30 minus 12 shows 18. Outside
                // the window it shows the plain join text.
                if (DessertShopConfig.isWithinInviteCountdown(gameInvite.matchTime ?: 0)) {
                    val countDown =
                        DessertShopConfig.inviteCountdown - gameInvite.getTimeDiff()
                    secondButton.text = String.format(mTextFormat, countDown)
                } else {
                    secondButton.text = LocaleUtils.getString(string.join)
                }
                secondButton.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        joinListener?.onClick(v)
                    }
                })
                GlideImageLoader.setBackgroundRes(
                    secondButton,
                    com.torrato.core.uikit.R.drawable.bg_s2_sc661f30_c00d924_r16
                )
                // Removing before posting keeps only one pending refresh when the holder is
                // rebound. The Default branch posts again on every refresh, even outside the
                // countdown window, so the one-second redraw keeps running until the status
                // changes.
                secondButton.removeCallbacks(countDownRunnable)
                secondButton.postDelayed(countDownRunnable, 1000)
            }
            "Refuse" -> {
                // Every status other than Default greys the first button, removes its click
                // handler, changes its label to name the outcome and hides the second button.
                // Because no new refresh is posted, the countdown loop stops.
                firstButton.setTextColor(mLightGrayColor)
                GlideImageLoader.setBackgroundRes(
                    firstButton,
                    com.torrato.core.uikit.R.drawable.bg_s2_sc661f30_ccbcbcb_r16
                )
                firstButton.setOnClickListener(null)
                firstButton.text = LocaleUtils.getString(string.refuse)
                secondButton.gone()
            }
            "Agree" -> {
                firstButton.setTextColor(mLightGrayColor)
                GlideImageLoader.setBackgroundRes(
                    firstButton,
                    com.torrato.core.uikit.R.drawable.bg_s2_sc661f30_ccbcbcb_r16
                )
                firstButton.setOnClickListener(null)
                firstButton.text = LocaleUtils.getString(string.join)
                secondButton.gone()
            }
            "Cancel" -> {
                firstButton.setTextColor(mLightGrayColor)
                GlideImageLoader.setBackgroundRes(
                    firstButton,
                    com.torrato.core.uikit.R.drawable.bg_s2_sc661f30_ccbcbcb_r16
                )
                firstButton.setOnClickListener(null)
                firstButton.text = LocaleUtils.getString(string.cancel)
                secondButton.gone()
            }
            "TimeOut" -> {
                firstButton.setTextColor(mLightGrayColor)
                GlideImageLoader.setBackgroundRes(
                    firstButton,
                    com.torrato.core.uikit.R.drawable.bg_s2_sc661f30_ccbcbcb_r16
                )
                firstButton.setOnClickListener(null)
                firstButton.text = LocaleUtils.getString(string.time_out)
                secondButton.gone()
            }
            else -> {}
        }
    }

    // Re-renders the invite each second so the countdown text stays current
    private val countDownRunnable = Runnable { refreshViews() }
}
