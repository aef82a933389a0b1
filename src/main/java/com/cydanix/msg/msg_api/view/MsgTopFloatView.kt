/*
 * Shows a single floating banner at the top of an activity for several kinds of notice: chat
 * message pushes, moment pushes, system pushes, a match invite, an encounter invite, a recommended
 * live room and a followed-me card. Each public show method hides the other sub-layouts in the
 * shared binding, binds its data and click handlers, then calls show(delay), which plays the
 * slide-in and schedules hideViewRunnable. The banner is dismissed by that runnable (timeout or a
 * close button), by a swipe through moveView, or by a tap through gotoConversation; each of these
 * ends with the view GONE and detachParent called. Detaching from the window posts
 * EventTopNotifyDismiss for notifyId, and the hide paths post ShowTypeEvent(false) for the current
 * mShowType.
 */
package com.cydanix.msg.msg_api.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.obrovan.core.analysis.event.Event
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.core.common.event.moment.FollowMeMsgData
import com.torrato.core.uikit.view.UikitDynamicAddView
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.config.ConfigUtils
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.UserConfiguration
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.databinding.MsgViewTopFollowBinding
import com.cydanix.msg.msg_common.bean.RecomRoomPopInfo
import com.cydanix.msg.msg_common.bean.TopEncounterBean
import com.cydanix.msg.msg_common.event.EventPush
import app.datastore.api.DataStoreUpdater
import app.image.GlideImageLoader
import app.storage.StorageManager2
import popup.PopupAcceptEvent
import lib.feature.msg.common.event.EventTopNotifyDismiss
import app.msg.event.ShowTypeEvent
import app.router.Router
import app.util3.VibrateHelper
import event2.EventBus
import locale.LocaleUtils
import msg.manager.MsgHelper
import app.session.SessionManager
import service.locator.ServiceLocator
import text.utils.StringUtils

class MsgTopFloatView : UikitDynamicAddView {
    /**
     * Built once in init and shared by every timer and close button; removing it from mHandler
     * cancels the pending auto-hide, and posting it starts the slide-out dismiss.
     */
    private var hideViewRunnable: Runnable? = null
    /**
     * slideInAnim and slideOutAnim are loaded in init; out is loaded fresh on each
     * gotoConversation call.
     */
    private var slideInAnim: Animation? = null
    private var slideOutAnim: Animation? = null
    private var out: Animation? = null
    private var binding: MsgViewTopFollowBinding? = null
    /**
     * x1/y1 hold where the current touch began and x2/y2 the latest point; onTouchEvent compares
     * their differences against distance.
     */
    var x1:Float = 0f
    var y1:Float = 0f
    var x2:Float = 0f
    var y2:Float = 0f
    /**
     * Posted back through EventTopNotifyDismiss when the view leaves the window.
     */
    var notifyId: String? = null
    var unique_id : Int?= null
    private val mHandler = Handler()
    /**
     * Empty until showTopCpMatchView or showTopRecomLiveRoom sets it; the hide paths post
     * ShowTypeEvent(mShowType, false) unless StringUtils.isNullLiteral reports it.
     */
    private var mShowType: String = ""
    /**
     * Reset on ACTION_DOWN and set once a swipe has called moveView, so later MOVE or UP events of
     * the same gesture do not start the dismiss again.
     */
    private var swipeHandled = false
    /**
     * Both constructors run init, so the animations, binding and hideViewRunnable exist before any
     * show method is called.
     */
    constructor(context: Context)  : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    /**
     * Tap dismiss: slides the banner out upwards and, only when that animation ends, hides it,
     * detaches it and opens the conversation detail page for conversationId, so navigation never
     * starts while the banner is still on screen.
     */
    private fun gotoConversation(conversationId:String?){
        out = AnimationUtils.loadAnimation(context, androidx.appcompat.R.anim.abc_slide_out_top)
        out?.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                this@MsgTopFloatView.visibility = View.GONE
                detachParent()
                Router.build( "/msg/conversation_detail").addParameterWithType("conversation_id", conversationId).go()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })

        // Drops the scheduled auto-hide so hideViewRunnable cannot start a second slide-out over
        // this one.
        hideViewRunnable?.let { mHandler.removeCallbacks(it) }
        clearAnimation()
        startAnimation(out)
    }

    /**
     * Swipe dismiss in the direction given by resourceId. The animation end hides and detaches the
     * view, and a 1000 ms fallback on the main thread does the same and also posts
     * ShowTypeEvent(false), so the view is removed even if the animation never ends or, when the
     * view is not VISIBLE, never starts.
     */
    private fun moveView(resourceId: Int) {
        slideOutAnim = AnimationUtils.loadAnimation(context, resourceId)
        slideOutAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                this@MsgTopFloatView.visibility = View.GONE
                detachParent()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        hideViewRunnable?.let { mHandler.removeCallbacks(it) }
        clearAnimation()

        AsyncExecutor.postOnMain(1000) {
            visibility = View.GONE
            detachParent()
            if (!StringUtils.isNullLiteral(mShowType)) {
                EventBus.post(ShowTypeEvent(mShowType, false))
            }
        }
        if (visibility == View.VISIBLE) {
            startAnimation(slideOutAnim)
        }
        // The tag holds room_id only when showTopCpRoom saw a null unique_id, so a swipe logs a
        // close click only for those rooms; a missing or non-Int tag becomes 0 and logs nothing.
        val tag = binding?.topRecomCpRoomView?.tag as? Int ?: 0
        if(binding?.topRecomCpRoomView?.visibility==View.VISIBLE&&tag>0){
            sensorPopupClick("close",tag,-1)
        }
    }

    /**
     * Sends a common_popup_click analytics event through the DataStoreUpdater from ServiceLocator;
     * if no updater is returned nothing is sent. The $title key is added only for a non-empty
     * title_type, so the default "" leaves it out.
     */
    private fun sensorClick(buttonStr:String,popup_type:String?,title_type: String? = "") {
        val event = Event("common_popup_click")
        event.put("popup_type", popup_type)
        event.put("popup_button_content", buttonStr)
        if (!title_type.isNullOrEmpty()) {
            event.put("\$title", title_type)
        }
        ServiceLocator.get(DataStoreUpdater::class.java)?.handleEvent(event)
    }

    /**
     * Same delivery as sensorClick, for the common_popup_expose event.
     */
    private fun sensorExpose(popup_type:String?,title_type: String? = "") {
        val event = Event("common_popup_expose")
        event.put("popup_type", popup_type)
        if (!title_type.isNullOrEmpty()) {
            event.put("\$title", title_type)
        }
     ServiceLocator.get(DataStoreUpdater::class.java)?.handleEvent(event)
    }

    /**
     * Logs a click on the recommended-room popup. room_type is mapped from the ROOM_MODE
     * constants; any other value, null included, adds no room_type key, and a null room_id is sent
     * as 0.
     */
    private fun sensorPopupClick(button_content:String,room_id:Int?,room_type:Int?){
        val event = Event("inviting_popup_click")
        event.put("popup_type", "upper_recomend_popup")
        event.put("button_content", button_content)
        event.put("room_id", room_id?:0)
        when(room_type){
            ROOM_MODE_TWO-> event.put("room_type", "ActivityTryst2CP")
            ROOM_MODE_SIX-> event.put("room_type", "public_audio_social")
            ROOM_MODE_SIX_GAME-> event.put("room_type", "public_audio_game")
            ROOM_MODE_NINE-> event.put("room_type", "MakeFriends9")
        }
        ServiceLocator.get(DataStoreUpdater::class.java)?.handleEvent(event)

    }

    /**
     * Exposure counterpart of sensorPopupClick; its mapping also covers ROOM_MODE_THREE.
     */
    private fun sensorPopupExpose(room_id:Int?,room_type:Int?){
        val event = Event("inviting_popup_expose")
        event.put("popup_type", "upper_recomend_popup")
        event.put("room_id", room_id?:0)
        when(room_type){
            ROOM_MODE_TWO-> event.put("room_type", "ActivityTryst2CP")
            ROOM_MODE_THREE-> event.put("room_type", "AudioTrystTriadic")
            ROOM_MODE_SIX-> event.put("room_type", "public_audio_social")
            ROOM_MODE_SIX_GAME-> event.put("room_type", "public_audio_game")
            ROOM_MODE_NINE-> event.put("room_type", "MakeFriends9")
        }
        ServiceLocator.get(DataStoreUpdater::class.java)?.handleEvent(event)
    }

    /**
     * Resets both animations so a banner that was sliding out can slide in again, then makes it
     * visible. A delay of 0 or more (re)schedules hideViewRunnable after that many ms; a negative
     * delay leaves any earlier schedule as it is, so a fresh banner stays until closed by the
     * user.
     */
    private fun show(delay: Long) {
        slideOutAnim?.reset()
        slideInAnim?.reset()
        startAnimation(slideInAnim)
        this.visibility = View.VISIBLE
        if (delay >= 0) {
            val runnable = hideViewRunnable
            if (runnable != null) {
                mHandler.removeCallbacks(runnable)
                mHandler.postDelayed(runnable, delay)
            }
        }
        MsgHelper.getLogger().d(TAG, "show")
    }

    /**
     * Returns without showing anything when currentTabIndex is 3; otherwise swaps the chat layout
     * for pushInteractiveLayout and shows the moment push for 3000 ms.
     */
    private fun showMomentPush(msg: EventPush) {
        MsgHelper.getLogger().i(TAG, "showMomentPush :: msg -> $msg")

        if (msg.currentTabIndex == 3) {
            return
        }

        binding?.contentLayout?.visibility = View.GONE
        binding?.pushInteractiveLayout?.visibility = View.VISIBLE

        val message = msg.momentMsg
        sensorExpose(message?.type)

        GlideImageLoader.loadUrlWithOptions(
            binding?.pushAvatarImage,
            message?.user?.avatar_url,
            R.drawable.msg_icon_avatar_default,
            true
        )
        binding?.descText?.visibility = View.VISIBLE

        var content = message?.content
        // Caps content at 30 characters: a 45-character text becomes its first 30 characters plus
        // "...", while 30 characters or fewer are kept whole.
        if (!StringUtils.isNullLiteral(content) && (content?.length ?: 0) > 30) {
            content = content?.substring(0, 30) + "..."
        }
        binding?.pushContentText?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        binding?.pushContentText?.text = content
        binding?.pushNicknameText?.text = message?.user?.nickname

        binding?.pushViewText?.setBackgroundResource(R.drawable.msg_top_float_view_bg)
        binding?.pushViewText?.setTextColor(Color.parseColor("#008AFF"))

        show(3000)

        // Avatar taps open the author's member info page; the click on the whole view below opens
        // the moment detail with its comment id.
        binding?.pushAvatarImage?.setOnClickListener {
            sensorClick("avatar",message?.type)
            Router.build( "/member/info")
                .addParameterWithType("id", message?.user?.id)
                .go()
        }

        setOnClickListener {
            sensorClick("popup",message?.type)
            Router.build( "/member/member_detail")
                .addParameterWithType("id", message?.momentId.toString())
                .addParameterWithType("comment_id", message?.metaId.toString())
                .go()
        }
    }

    /**
     * Used by showMsg for the DeskTopButtonStep1 message: shows the system layout for 5000 ms, and
     * a tap logs an open click then leaves through gotoConversation.
     */
    private fun showSystemPush(msg: EventPush) {
        MsgHelper.getLogger().i(TAG, "showMomentPush :: msg -> $msg")
        binding?.contentLayout?.visibility = View.GONE
        binding?.pushInteractiveLayout?.visibility = View.GONE
        binding?.pushSystemInteractiveLayout?.visibility = View.VISIBLE
        binding?.pushSystemInteractiveLayout?.setBackgroundResource(R.drawable.shape_msg_view_top_fllow_bg)

        sensorExpose("system_instruction","takephoto")
        GlideImageLoader.loadUrlWithOptions(
            binding?.pushSystemAvatarImage,
            msg.avatarUrl,
            R.drawable.msg_icon_avatar_default,
            true
        )
        var content = msg.content
        if (!StringUtils.isNullLiteral(content) && (content?.length ?: 0) > 30) {
            content = content?.substring(0, 30) + "..."
        }
        binding?.pushSystemNicknameText?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        binding?.pushSystemContentText?.text = content
        binding?.pushSystemNicknameText?.text = msg.title
        binding?.pushSystemViewText?.setBackgroundResource(R.drawable.msg_friend_conversation_agreen_bg_check)
        binding?.pushSystemViewText?.setTextColor(Color.WHITE)
        show(5000)


        setOnClickListener {
            sensorClick("open","system_instruction","takephoto")
            gotoConversation(msg.conversationId)
        }
    }

     /**
      * Not shown to members flagged is_young. Sets mShowType to cp_match and announces it, so the
      * hide paths later post the matching false event.
      */
     fun showTopCpMatchView(notifyId: String? = "") {
         if (SessionManager.getInstance().getCurrentMember().is_young == true) return
         this.notifyId = notifyId
         mShowType = "cp_match"
        EventBus.post(ShowTypeEvent("cp_match", true))

        sensorExpose("invite_to_match")
        binding?.contentLayout?.visibility = GONE
        binding?.pushInteractiveLayout?.visibility = GONE
        binding?.pushSystemInteractiveLayout?.visibility = GONE
        binding?.topRecomCpRoomView?.visibility = GONE
        binding?.topCpMatchRoomView?.visibility = View.VISIBLE

        // Both the close and the enter handlers cancel the scheduled hide and post
        // hideViewRunnable to run at once; enter also logs the click and opens the match page.
        binding?.topCpMatchRoomView?.setListener({
            hideViewRunnable?.let {
                mHandler.removeCallbacks(it)
                mHandler.post(it)
            }
        }) {
            hideViewRunnable?.let {
                mHandler.removeCallbacks(it)
                mHandler.post(it)
            }
            sensorClick("enter","invite_to_match")
            Router.build( "/find/cp/match")
                .addParameterWithType("request_type", 3).go()
        }

        // Dismiss time comes from the user configuration in seconds, defaulting to 10: 10 * 1000 +
        // 500 gives 10500 ms.
        val configuration = (ConfigUtils.getUserConfigService().get() as UserConfiguration?)
        val normalUserTopViewDismissTime =
            configuration?.recommend_room_pop_setting?.normal_user_top_view_dismiss_time ?: 10
        show(normalUserTopViewDismissTime * 1000L + 500)
        // Replaces any click listener left by an earlier show method, so a tap on the banner
        // background does nothing.
        setOnClickListener { }

        // Stores the time this invite was shown, in seconds since the epoch.
        StorageManager2.defaultCache.putLong("tn_find_cp_ts", System.currentTimeMillis() / 1000)

    }

    /**
     * Not shown to is_young members. Unlike the match invite it sets no mShowType and posts no
     * ShowTypeEvent; it also vibrates for 1000 ms.
     */
    fun showTopEncounter(bean: TopEncounterBean?, notifyId: String? = "") {
        if (SessionManager.getInstance().getCurrentMember().is_young == true) return
        this.notifyId = notifyId
        binding?.apply {
            contentLayout.visibility = GONE
            pushInteractiveLayout.visibility = GONE
            pushSystemInteractiveLayout.visibility = GONE
            topRecomCpRoomView.visibility = GONE
            topCpMatchRoomView.visibility = GONE
            topNotifyEncounterView.visibility = VISIBLE
            topNotifyEncounterView.bindData(bean)
            topNotifyEncounterView.setListener({
                // Close is logged with an empty room_id; the chat handler below logs the
                // encounter's member_id instead, then opens the conversation with bean's id.
                ServiceLocator.get(DataStoreUpdater::class.java)?.handleEvent(Event("inviting_popup_click").apply {
                    put("popup_type", "invite_to_chat")
                    put("button_content", "close")
                    put("room_id", "")
                    put("room_type", "to_chat")
                })
                hideViewRunnable?.let {
                    mHandler.removeCallbacks(it)
                    mHandler.post(it)
                }
            }, {  topEncounter ->
                hideViewRunnable?.let {
                    mHandler.removeCallbacks(it)
                    mHandler.post(it)
                }

                ServiceLocator.get(DataStoreUpdater::class.java)?.handleEvent(Event("inviting_popup_click").apply {
                    put("popup_type", "invite_to_chat")
                    put("button_content", "chat")
                    put("room_id", topEncounter?.member_id)
                    put("room_type", "to_chat")
                })
                Router.build( "/msg/conversation_detail").addParameterWithType("from_page", "encounter").addParameterWithType("target_id", bean?.id).go()
            })
        }

        // With no configured value the default -1 gives show(-1000), which schedules no auto-hide,
        // so the encounter stays until closed or swiped.
        val configuration = (ConfigUtils.getUserConfigService().get() as UserConfiguration?)
        val topPopEncounterDismissTime =
            configuration?.recommend_room_pop_setting?.top_pop_encounter_dismiss_time ?: -1

        show(topPopEncounterDismissTime * 1000L)
        VibrateHelper.vibrate(context, 1000)
        setOnClickListener { }
    }

    /**
     * Needs both info and info.member; otherwise nothing is shown. Exposure logging and the
     * top_recom show type happen only when unique_id is null.
     */
    fun showTopRecomLiveRoom(info: RecomRoomPopInfo?, b: Boolean, notifyId: String? = "") {
        if (SessionManager.getInstance().getCurrentMember().is_young == true) return
        unique_id = info?.unique_id
        if(info!=null&&info.member!=null) {
            if (info.unique_id == null) {
                sensorPopupExpose(info.room_id, info.alert_type)
                mShowType = "top_recom"
                EventBus.post(ShowTypeEvent("top_recom", true))
            }
            showTopCpRoom(info, notifyId)
        }
    }

    /**
     * Both close and accept post hideViewRunnable at once; analytics and the live-room join apply
     * only to rooms with a null unique_id, which also get room_id stored as the view's tag for
     * moveView.
     */
    private fun showTopCpRoom(info: RecomRoomPopInfo?, notifyId: String? = "") {
        if (SessionManager.getInstance().getCurrentMember().is_young == true) return
        this.notifyId = notifyId
        binding?.contentLayout?.visibility = GONE
        binding?.pushInteractiveLayout?.visibility = GONE
        binding?.pushSystemInteractiveLayout?.visibility = GONE
        binding?.topRecomCpRoomView?.visibility = View.VISIBLE
        binding?.topCpMatchRoomView?.visibility = View.GONE
        if (info?.unique_id == null) {
            binding?.topRecomCpRoomView?.setTag(info?.room_id)
        }
        binding?.topRecomCpRoomView?.bindData(info)
        binding?.topRecomCpRoomView?.setListener({
            hideViewRunnable?.let {
                mHandler.removeCallbacks(it)
                mHandler.post(it)
            }
            if (info?.unique_id == null)
                sensorPopupClick("close", info?.room_id, info?.alert_type)
        }) {
            hideViewRunnable?.let {
                mHandler.removeCallbacks(it)
                mHandler.post(it)
            }

            // A room carrying unique_id only posts PopupAcceptEvent and leaves the action to its
            // listeners.
            if (it?.unique_id != null) {
                EventBus.post(PopupAcceptEvent())
            } else {

                sensorPopupClick("accept", info?.room_id, info?.alert_type)

                val mode = it?.mode
                // Mode 100 routes to the friend live page, any other mode or null to the regular
                // join page; mode is copied into the bean only when non-null.
                val toFriend = mode == 100
                val routeBuilder = Router.build(if (toFriend) "/friend/live" else "/live/join")
                routeBuilder.addParameterWithType("live_params",
                    LiveParamsBean().also { bean ->
                        bean.room_id = it?.room_id
                        // Fixed join parameters for entries from this popup, with come_from and
                        // enter_type marking the source.
                        bean.n_type = 1
                        bean.room_type = 20001
                        bean.ensure_join = true
                        if(mode != null) {
                            bean.mode = mode
                        }
                        bean.come_from = "pop_top"
                        bean.enter_type = "popup"
                    })
                    .go()
            }
        }
        val configuration = (ConfigUtils.getUserConfigService().get() as UserConfiguration?)
        val anchorRole = SessionManager.getInstance().getCurrentMember().anchor_role
        // Any non-zero anchor_role uses the broadcaster dismiss time; both branches default to 5
        // seconds, giving 5 * 1000 + 500 = 5500 ms.
        if (anchorRole != 0) {
            show((configuration?.recommend_room_pop_setting?.boradcaster_top_view_dismiss_time
                ?: 5) * 1000L + 500)
        } else {
            show((configuration?.recommend_room_pop_setting?.normal_user_top_view_dismiss_time
                ?: 5) * 1000L + 500)
        }
        setOnClickListener { }
    }

    /**
     * DeskTopButtonStep1 skips the duplicate and focus checks: it is shown as a system push only
     * when assistant_popup_switch is not true, and returns either way.
     */
    fun showMsg(msg: EventPush) {
        val assistantPopupSwitch = (ConfigUtils.getAppConfigService().get() as AppConfiguration?)?.tt_ab_switch?.popup_switch?.assistant_popup_switch

        if(msg.meta_type == "DeskTopButtonStep1") {
            if (assistantPopupSwitch != true) {
                msg.title = LocaleUtils.getString(com.torrato.language_api.R.string.msg_api_torrato_helper_msg)
                msg.content = LocaleUtils.getString(com.torrato.language_api.R.string.msg_api_view_study_and_seize_table)
                showSystemPush(msg)
            }
            return
        }
        // The id is recorded before the focus check, so a message arriving while the window has no
        // focus is dropped and later copies of it are dropped too. The map belongs to this view
        // instance only.
        if (msgIdMap.containsKey(msg.msgId)) return
        msgIdMap[msg.msgId] = 0
        // context must be an Activity; any other context makes this cast throw ClassCastException.
        if (!(context as Activity).hasWindowFocus()) {
            return
        }
        // A moment id sends the push to the moment layout; everything else uses the chat layout
        // below.
        if(msg.momentMsg?.momentId != null){
            showMomentPush(msg)
            return
        }

        binding?.contentLayout?.visibility = View.VISIBLE
        // IntimacyRelationInvitationLetter gets the white background; every other meta_type gets
        // the default one.
        if (msg.meta_type == "IntimacyRelationInvitationLetter") {
            binding?.contentLayout?.setBackgroundResource(R.drawable.msg_shape_top_view_white)
        } else {
            binding?.contentLayout?.setBackgroundResource(R.drawable.msg_shape_top_view)
        }
        binding?.pushInteractiveLayout?.visibility = View.GONE
        binding?.avatarImage?.visibility = View.VISIBLE
        GlideImageLoader.loadUrlWithOptions(
            binding?.avatarImage,
            msg.avatarUrl,
            R.drawable.msg_icon_avatar_default,
            true
        )
        binding?.descText?.visibility = View.VISIBLE
        var content = msg.content
        if (!StringUtils.isNullLiteral(content) && (content?.length ?: 0) > 30) {
            content = content?.substring(0, 30) + "..."
        }
        binding?.descText?.text = content
        binding?.nickNameText?.text = msg.title
        show(3000)
        // Tapping the chat banner opens its conversation after the slide-out.
        setOnClickListener {
            gotoConversation(msg.conversationId)
        }
    }

    // Ids of messages already shown, so the same push is not shown twice
    private val msgIdMap = HashMap<String?, Int>()
    /**
     * Shows the followed-me card for 6500 ms. Its close handler runs hideViewRunnable directly on
     * the calling thread and then removes the scheduled copy, so the hide does not run twice.
     */
    fun showFollowedMeDialog(data: FollowMeMsgData?) {
        binding?.contentLayout?.visibility = GONE
        binding?.pushInteractiveLayout?.visibility = GONE
        binding?.pushSystemInteractiveLayout?.visibility = GONE
        binding?.topRecomCpRoomView?.visibility = GONE
        binding?.topCpMatchRoomView?.visibility = GONE
        binding?.topFollowMeView?.visibility = View.VISIBLE
        binding?.topFollowMeView?.bindData(data)
        binding?.topFollowMeView?.setListener({
            hideViewRunnable?.run()
            hideViewRunnable?.let {
                mHandler.removeCallbacks(it)
            }
        })
        show(6500)
        setOnClickListener { }
    }

    /**
     * Cancels the animation and drops its listener so later runs of that animation no longer call
     * back into this view.
     */
    private fun stopAnimation(animation: Animation?) {
        animation?.apply {
            cancel()
            setAnimationListener(null)
        }
    }

    /**
     * Restarts the auto-hide timer with the broadcaster dismiss time (default 5 s, so 5000 ms with
     * no extra 500) without replaying the slide-in; a negative value leaves the current timer.
     */
    fun resetGrabShowTime() {
        val configuration = (ConfigUtils.getUserConfigService().get() as UserConfiguration?)
        val boradcasterTopViewDismissTime =
            configuration?.recommend_room_pop_setting?.boradcaster_top_view_dismiss_time ?: 5
        if (boradcasterTopViewDismissTime >= 0) {
            val runnable = hideViewRunnable
            if (runnable != null) {
                mHandler.removeCallbacks(runnable)
                mHandler.postDelayed(runnable, boradcasterTopViewDismissTime * 1000L)
            }
        }
        MsgHelper.getLogger().d(TAG, "resetShowTime")
    }

    /**
     * Each detach stops all three animations and, when notifyId is set, tells the top notification
     * queue that this banner is gone.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation(slideInAnim)
        stopAnimation(slideOutAnim)
        stopAnimation(out)
        // Tells the top notification queue on every detach whenever notifyId is non-null, so the
        // next queued notification can show. A null notifyId posts nothing.
        notifyId?.let { EventTopNotifyDismiss(it) }?.let { EventBus.post(it) }

    }

    /**
     * Inflates the layout into this view and starts hidden; the slide-in listener makes the view
     * visible as soon as the animation starts.
     */
    fun init() {
        slideInAnim = AnimationUtils.loadAnimation(context, R.anim.msg_slide_in_top)
        slideOutAnim = AnimationUtils.loadAnimation(context, R.anim.msg_slide_out_top)
        binding =
            MsgViewTopFollowBinding.bind(LayoutInflater.from(context).inflate(R.layout.msg_view_top_follow, this))
        visibility = View.GONE
        slideInAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                this@MsgTopFloatView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {

            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })

        slideOutAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                this@MsgTopFloatView.visibility = View.GONE
                detachParent()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        // Timeout and close-button dismiss. It swaps the slide-out listener for the logging one,
        // so hiding and detaching rely on the 400 ms main-thread post rather than on the animation
        // end; when the view is not VISIBLE the animation is skipped and only that post runs.
        hideViewRunnable = Runnable {
            clearAnimation()
            if (slideOutAnim == null) {
                slideOutAnim = AnimationUtils.loadAnimation(context, R.anim.msg_slide_out_top)
            }
            slideOutAnim?.setAnimationListener(MsgTopFloatView.AnimationLogListener())
            AsyncExecutor.postOnMain(400) {
                this@MsgTopFloatView.visibility = View.GONE
                detachParent()
                if (!StringUtils.isNullLiteral(mShowType)) {
                    EventBus.post(ShowTypeEvent(mShowType, false))
                }
            }
            if (visibility == View.VISIBLE) {
                startAnimation(slideOutAnim)
            }
            MsgHelper.getLogger().d(TAG, "hideViewRunnable")
        }
    }

    /**
     * Takes the gesture away from child views (such as close or accept buttons) once the finger
     * has moved more than distance in either axis, so the swipe reaches onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    x1 = ev.x
                    y1 = ev.y
                    swipeHandled = false
                }
                MotionEvent.ACTION_MOVE -> {
                    if (Math.abs(ev.x - x1) > distance || Math.abs(ev.y - y1) > distance) {
                        return true
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Swipes are checked in order up, left, right; downward swipes fall through to the default
     * handling. Example: down at (100, 200) and move to (90, 140) gives y1 - y2 = 60 > 50, so the
     * banner slides out upward; a diagonal beyond 50 in both axes also counts as up.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var handled = false
        if (event.action == MotionEvent.ACTION_DOWN) {
            x1 = event.x
            y1 = event.y
            swipeHandled = false
        }
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE) {
            x2 = event.x
            y2 = event.y
            // A gesture that has already started the dismiss is consumed without starting it again.
            if (swipeHandled) {
                handled = true
            } else if (y1 - y2 > distance) {
                moveView(R.anim.msg_slide_out_top)
                handled = true
            } else if (x1 - x2 > distance) {
                moveView(R.anim.msg_slide_out_left)
                handled = true
            } else if (x2 - x1 > distance) {
                moveView(R.anim.msg_slide_out_right)
                handled = true
            }
            if (handled) {
                swipeHandled = true
            }
        }

        return if (handled) {
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    /**
     * Listener that only logs start and end; hideViewRunnable sets it so its own dismiss does not
     * also run the init listener's detach.
     */
    class AnimationLogListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            MsgHelper.getLogger().d(TAG, "onAnimationStart")
        }

        override fun onAnimationEnd(animation: Animation) {
            MsgHelper.getLogger().d(TAG, "onAnimationEnd")
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    companion object {
        const val TAG = "TopFloatView"
        /**
         * Swipe threshold in pixels, the unit of MotionEvent x and y.
         */
        private const val distance = 50
        /**
         * Values of alert_type that the sensor methods map to room_type names.
         */
        const val ROOM_MODE_TWO = 0
        const val ROOM_MODE_SIX = 1
        const val ROOM_MODE_SIX_GAME = 2
        const val ROOM_MODE_NINE = 3
        const val ROOM_MODE_THREE = 4
    }
}
