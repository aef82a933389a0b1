/*
 * Backs the conversation RecyclerView. getItemViewType turns each message's msgType, lock and
 * sender into a view type, onCreateViewHolder inflates the matching left or right holder, and
 * onBindViewHolder fills it and wires its clicks. The host pushes state in through the setters:
 * message list, conversation, member, relation, member states, presenter and pet foods. Only
 * updateMember and updateMemberState redraw the list themselves. Invite cards send taps to the
 * presenter with one of the four invite lambdas, which later rebind the holder using
 * getConversation. The popup menu manager and a single audio player are created lazily and shared
 * by all rows, and clearAll releases the player.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.GlideImageLoader as ImageLoadUtil
import app.log3.LogFacade
import app.msg.event.MsgIdEvent
import app.msg.event.ValueEvent
import app.pet.PetAvatarMapper
import app.router.Router
import app.session.SessionManager
import app.storage.StorageManager2
import com.altaza.cocos.bean.PetFoodBean
import com.altaza.core.uikit.holder.Resettable
import com.misarix.msg.game.MsgGameViewModel
import com.torrato.base.common.utils.DateUtils
import com.torrato.base.common.utils.toPx
import com.torrato.core.uikit.view.UiKitAvatarView
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.conversation.msgviewholders.AudioViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.AudioViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.CpFarewellHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.CpFarewellHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.DeskTopButtonStepViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.DeskTopButtonStepViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.EchoViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.EchoViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.FamilyInviteJoinHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.FamilyInviteJoinHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.FeedOtherItemsViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.FeedOtherItemsViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.HeartMatchHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.HeartMatchHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.HintFootPrintViewHolder
import com.cydanix.msg.msg_api.conversation.msgviewholders.HintViewHolder
import com.cydanix.msg.msg_api.conversation.msgviewholders.ImageViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.ImageViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.InitEnterRoomCardViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.InitEnterRoomCardViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.InviteIntimacyFriendViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.InviteIntimacyFriendViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.KeepsakeHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.KeepsakeHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.MemberGroupInviteOrJoinHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.MemberGroupInviteOrJoinHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.NoDefineViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.NoDefineViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.PrologueCardViewHolder
import com.cydanix.msg.msg_api.conversation.msgviewholders.RetreatViewHolder
import com.cydanix.msg.msg_api.conversation.msgviewholders.RiskHintViewHolder
import com.cydanix.msg.msg_api.conversation.msgviewholders.SendGiftHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.SendGiftHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.SendRingHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.SendRingHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.TextDenoteFriendViewHolder
import com.cydanix.msg.msg_api.conversation.msgviewholders.TextGameInviteViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.TextGameInviteViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.TextViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.TextViewHolderRight
import com.cydanix.msg.msg_api.conversation.presenter.ConversationPresenter
import com.cydanix.msg.msg_api.manager.MsgPopupMenuManager
import com.cydanix.msg.msg_api.manager.VideoPlayerManager
import com.cydanix.msg.msg_api.utils.ConversationMemberMapper
import com.cydanix.msg.msg_api.utils.FemaleUserHarassRepository
import com.cydanix.msg.msg_api.view.MsgPrologueCardView
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.FamilyInviteCard
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.cydanix.msg.msg_common.utils.MsgSensorsUtils
import event2.EventBus as AppEventBus
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import msg.manager.MsgHelper

/**
 * The context is used to build the popup menu and the shared audio player; layouts are inflated
 * from the parent's context instead.
 */
class NewMsgAdapter(private val context: Context): IMsgAdapter() {

    private val logTag = NewMsgAdapter::class.java.simpleName
    /**
     * Set by initPresenter. Until then the prologue, invite and game actions that go through it do
     * nothing, because every call is made with a safe call.
     */
    private var presenter: ConversationPresenter? = null
    /**
     * Rows are read from this list by position. Entries may be null, and a null bean is still
     * passed to its holder.
     */
    private var msgs: List<MsgBeanImpl?>? = null
    private var conversation: ConversationBean? = null
    private var handler: Handler? = null
    /**
     * Created on first use by release, showPopupMenu or a prologue card click, then reused for
     * every later menu and delete.
     */
    private var popupMenuManager: MsgPopupMenuManager? = null
    /**
     * Only handed out by getUnreadMap. The adapter itself never writes to it, so callers fill and
     * read the same instance.
     */
    private var unreadMap = HashMap<String, Int>()
    /**
     * Set by initPresenter; used to answer game invites from TextGameInviteViewHolderLeft.
     */
    private var gameViewModel: MsgGameViewModel? = null
    /**
     * One player shared by every audio row. It is created on the first audio bind and dropped by
     * clearAll.
     */
    private var audioPlayer : VideoPlayerManager?=null
    /**
     * Read only by the HeartMatch branches of onBindViewHolder, which pass selfMemberState to the
     * left holder and otherMemberState to the right one.
     */
    private var selfMemberState: MemberStateExtModel? = null
    private var otherMemberState: MemberStateExtModel? = null
    /**
     * The other party, set by updateMember. When it is null, avatars for the other side fall back
     * to ConversationMemberMapper.toMember(conversation). It also supplies the id for game invite
     * replies and the pet for right-hand feed rows.
     */
    private var member: Member? = null
    private var memberRelation: MemberRelation? = null

    /**
     * Read once when the adapter is built. It drives isSelfMessage and the male check on prologue
     * clicks.
     */
    private val selfMember = SessionManager.getInstance().getCurrentMember()
    private val harassRepository = FemaleUserHarassRepository()
    /**
     * These pixel sizes are converted once. updateAvatarView uses wideGap and narrowGap for the
     * avatar side margins, and onCreateViewHolder uses them for top and bottom margins.
     */
    private val tinyGap = 2.toPx()
    private val wideGap = 12.toPx()
    private val narrowGap = 4.toPx()
    private val bigGap = 20.toPx()
    private val mediumGap = 16.toPx()
    /**
     * Passed into every FeedOtherItems holder bind, so all of them share this one pool.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    /**
     * This map instance is handed to FeedOtherItems holders. setPetFoods refills it in place
     * instead of replacing it.
     */
    private val petFoods = mutableMapOf<Int, PetFoodBean>()

    override fun setHandler(handler: Handler?) {
        this.handler = handler
    }

    /**
     * Both values may be null; the adapter only reaches them through safe calls.
     */
    override fun initPresenter(presenter: ConversationPresenter?, model: MsgGameViewModel?) {
        this.presenter = presenter
        this.gameViewModel = model
    }

    /**
     * Deletes every PrologueCard message in the current list through popupMenuManager.deleteMsg,
     * creating the manager if needed. Other message types are left alone, and a null list does
     * nothing.
     */
    override fun release() {
        msgs?.let {
            for (msg in it) {
                if (msg != null && msg.msgType == "PrologueCard") {
                    if (popupMenuManager == null) {
                        popupMenuManager = MsgPopupMenuManager()
                    }
                    popupMenuManager?.deleteMsg(msg.msgId)
                }

            }
        }
    }

    /**
     * Only dismisses an open popup menu; it does not notify the list.
     */
    override fun refreshList() {
        popupMenuManager?.dismissPopup()
    }

    override fun getUnreadMap() = unreadMap

    /**
     * Nulling the field makes the next audio bind create a fresh VideoPlayerManager instead of
     * reusing the released one.
     */
    override fun clearAll() {
        audioPlayer?.release()
        audioPlayer = null
    }

    /**
     * Only stores the bean. Rows, and the invite lambdas that read getConversation, see it from
     * their next bind on.
     */
    override fun updateConversation(bean: ConversationBean?) {
        conversation = bean
    }

    /** The conversation last given to updateConversation; the invite lambdas rebind their cards with it. */
    fun getConversation(): ConversationBean? = conversation

    /**
     * Replaces the list reference without notifying RecyclerView. Callers must trigger the refresh
     * themselves so the new size and rows are picked up.
     */
    override fun setMessageList(msgList: List<MsgBeanImpl?>?) {
        msgs = msgList
        msgList?.let {
            MsgHelper.getLogger().i(logTag, "setMsgs :: size = ${msgList.size}")
        }
    }

    /**
     * Stored only; image holders receive it on their next bind.
     */
    override fun updateRelation(relation: MemberRelation?) {
        memberRelation = relation
    }

    /**
     * model becomes selfMemberState and model1 becomes otherMemberState, then every row is
     * rebound.
     */
    override fun updateMemberState(model: MemberStateExtModel?, model1: MemberStateExtModel?) {
        selfMemberState = model
        otherMemberState = model1
        notifyDataSetChanged()
    }

    /**
     * Every row is rebound, because avatars, footprint hints, game replies and feed rows all read
     * this member.
     */
    override fun updateMember(member: Member?) {
        this.member = member
        notifyDataSetChanged()
    }

    /**
     * Shared first step for most bubble rows. It shows or hides the time label according to
     * shouldShowTime, refreshes the avatar through updateAvatarView, and sets the avatar click.
     * Views are looked up by id, so a row whose layout lacks one of them just skips that part.
     */
    private fun bindAvatar(bean: MsgBeanImpl?, holder: RecyclerView.ViewHolder?, position: Int, from_self: Boolean) {
        val avatarView = holder?.itemView?.findViewById<UiKitAvatarView>(R.id.customAvatarWithRole)
        val timeTv = holder?.itemView?.findViewById<TextView>(R.id.msg_item_time)
        val timeNeed = shouldShowTime(bean, position)
        if (timeTv != null) {
            if (timeNeed) {
                // A missing createdAt is formatted as time 0.
                timeTv.text = DateUtils.formatDateParts(bean?.createdAt?.time ?: 0, 5, 1)
                timeTv.visibility = View.VISIBLE
            } else {
                timeTv.visibility = View.GONE
            }
        }

        // The elvis binds only to the else branch. Self rows use conversation.selfMember(); other
        // rows use member, or the mapped conversation member when member is null.
        val member = if (from_self) conversation?.selfMember() else this.member ?: ConversationMemberMapper.toMember(conversation)
        updateAvatarView(bean, avatarView, false)
        avatarView?.setOnClickListener {
            // Taps are ignored in assistant and masked-ball conversations.
            if (conversation?.isAssistant == true || conversation?.isMaskedBallUser == true) return@setOnClickListener
            LogFacade.info(logTag, "head open :${member?.avatar_open}")
            // Only an explicit false stops navigation. A null avatar_open, or a null member, still
            // opens the profile route.
            if (member?.avatar_open == false) {
                LogFacade.info(logTag, "target id :${conversation?.user?.id}")
            } else {
                // The profile route receives the member id as uid, along with the fixed scene and
                // prev_support_hide values.
                Router.build3("/meow/profile/main")
                    .addParameterWithType("uid", member?.id)
                    .addParameterWithType("scene", "conversation")
                    .addParameterWithType("prev_support_hide", false)
                    .go()
            }
        }
    }

    /**
     * A message counts as self when its selfMemberId equals the session member's id. This decides
     * left or right layouts everywhere in the adapter.
     */
    private fun isSelfMessage(bean: MsgBeanImpl?): Boolean {
        return selfMember?.id == bean?.selfMemberId
    }

    /**
     * Called from bindAvatar and again from onViewAttachedToWindow. It picks the member the same
     * way bindAvatar does, mirrors the avatar margins by side, then shows either the pet avatar or
     * the member avatar. hasAttach does not change the result.
     */
    fun updateAvatarView(msgBean: MsgBeanImpl?, avatarView: UiKitAvatarView?, hasAttach: Boolean) {
        val selfMessage = isSelfMessage(msgBean)
        val member = if (selfMessage) conversation?.selfMember() else this.member
            ?: ConversationMemberMapper.toMember(conversation)
        //是否展示静态头像
        avatarView?.showStaticAvatarAsDefault(true)

        val pet = member?.pet
        val imgView = avatarView?.staticAvatarView
        // Self rows get wideGap at the end and narrowGap at the start, and other rows get the
        // reverse. Assigning the params back applies the change.
        val layoutParams = imgView?.layoutParams as? ViewGroup.MarginLayoutParams
        if (selfMessage) {
            layoutParams?.setMarginEnd(wideGap)
            layoutParams?.setMarginStart(narrowGap)
        } else {
            layoutParams?.setMarginStart(wideGap)
            layoutParams?.setMarginEnd(narrowGap)
        }
        imgView?.layoutParams = layoutParams
        // The pet avatar is used only when the message has a non-zero selfPetId and the chosen
        // member has a pet. The PetAvatarMapper resource is set first and also serves as the load
        // placeholder.
        if (msgBean != null && msgBean.selfPetId != 0 && pet != null) {
            imgView?.setImageResource(PetAvatarMapper.getAvatarRes(pet))
            imgView?.let {
                ImageLoadUtil.loadUrlWithOptions(it, pet.avatarUrl, PetAvatarMapper.getAvatarRes(pet), true)
            }
            imgView?.setBackgroundResource(R.drawable.msg_shape_pet_background)
            if (selfMessage) {
                // Mirrors the pet for self rows. View types are split by sender, so only self-type
                // holders are ever flipped, and the else branch below resets them to 1 when they
                // are reused for a non-pet message.
                imgView?.scaleX = -1f
            }
        } else {
            // The member avatar loads with 0 as its placeholder resource.
            imgView?.let { ImageLoadUtil.loadUrlWithOptions(it, member?.avatar, 0, true) }
            if (selfMessage) {
                imgView?.scaleX = 1f
            }
        }
    }

    /**
     * isRight receives isSelfMessage from every caller, so the menu side follows the sender.
     */
    private fun showPopupMenu(view: View?, msgBean: MsgBeanImpl?, isRight: Boolean) {
        if (popupMenuManager == null) {
            popupMenuManager = MsgPopupMenuManager()
        }
        popupMenuManager?.showPopupMenu(context, view, msgBean, conversation, isRight)
    }

    /**
     * Copies the entries, so later changes to the caller's map are not seen. The list is not
     * notified.
     */
    fun setPetFoods(map: Map<Int, PetFoodBean>) {
        petFoods.clear()
        petFoods.putAll(map)
    }

    /**
     * Compares a row with the one after it, not the one before. The last row always shows its
     * time. Any other row shows it only when the two createdAt.time values differ by more than
     * 300000, with a missing value counting as 0. Example: 1000000 and 1400000 differ by 400000,
     * so the label shows; 1000000 and 1200000 differ by 200000, so it stays hidden.
     */
    private fun shouldShowTime(msgBean: MsgBeanImpl?, position: Int): Boolean {
        // With a null list the size counts as 0, so any position returns true.
        if (position + 1 >= msgs?.size ?: 0) {
            return true
        }
        var shouldShowTime = false
        val nextImpl = msgs?.get(position + 1)
        if (!TextUtils.isEmpty(nextImpl?.createdAt.toString())) {
            val nextDate = nextImpl?.createdAt?.time ?: 0
            val curTime = msgBean?.createdAt?.time ?: 0
            if (abs(nextDate - curTime) > 300000) {
                shouldShowTime = true
            }
        }
        return shouldShowTime
    }

    override fun getItemCount(): Int {
        return msgs?.size ?: 0
    }

    /**
     * The order of the checks matters. HintDef, HintFootprint and PrologueCard are checked before
     * the lock, and lock -3 is checked before every later msgType. So a TextDef message with lock
     * -3 gets a RETREAT type, while a HintDef with lock -3 stays a hint. A null or unmatched
     * msgType falls through to NO_DEFINE.
     */
    override fun getItemViewType(position: Int): Int {
        val msgBean = msgs?.get(position)
        val isSelfMsg = isSelfMessage(msgBean)
        val msgType = msgBean?.msgType
        val msgLock = msgBean?.lock
        return when {
            msgType == "HintDef" -> if (isSelfMsg) TYPE_SELF_HINT else TYPE_OTHER_HINT
            msgType == "HintFootprint" -> if (isSelfMsg) TYPE_SELF_HINT_FOOT_PRINT else TYPE_OTHER_HINT_FOOT_PRINT
            msgType == "PrologueCard" -> if (isSelfMsg) TYPE_SELF_PROLOGUE_CARD else TYPE_OTHER_PROLOGUE_CARD
            msgLock == -3 -> if (isSelfMsg) TYPE_SELF_RETREAT else TYPE_OTHER_RETREAT
            msgType == "PreventHarassment" -> if (isSelfMsg) TYPE_SELF_RISK_HINT else TYPE_OTHER_RISK_HINT
            msgType == "TextDef" -> if (isSelfMsg) TYPE_SELF_TEXT else TYPE_OTHER_TEXT
            msgType == "ImageDef" -> if (isSelfMsg) TYPE_SELF_IMAGE else TYPE_OTHER_IMAGE
            msgType == "AudioDef" -> if (isSelfMsg) TYPE_SELF_AUDIO else TYPE_OTHER_AUDIO
            msgType == "EchoCard" -> if (isSelfMsg) TYPE_SELF_ECHO else TYPE_OTHER_ECHO
            // All four DeskTopButtonStep variants share one type pair; the holder tells them apart
            // from the bean.
            msgType == "DeskTopButtonStep1" || msgType == "DeskTopButtonStep2" || msgType == "DeskTopButtonStep3" || msgType == "DeskTopButtonStep4" -> if (isSelfMsg) TYPE_SELF_DESK_TOP_BUTTON else TYPE_OTHER_DESK_TOP_BUTTON
            msgType == "IntimateRoomChatCard" -> if (isSelfMsg) TYPE_SELF_ENTER_ROOM else TYPE_OTHER_ENTER_ROOM
            msgType == "IntimacyRelationInvitationLetter" -> if (isSelfMsg) TYPE_SELF_INVITE_INTIMACY_FRIEND else TYPE_OTHER_INVITE_INTIMACY_FRIEND
            msgType == "ConsumeRecordDef" -> if (isSelfMsg) TYPE_SELF_SEND_GIFT else TYPE_OTHER_SEND_GIFT
            msgType == "RoomModeCard" -> if (isSelfMsg) TYPE_SELF_LOVE_GAME else TYPE_OTHER_LOVE_GAME
            msgType == "SendKeepsake" -> if (isSelfMsg) TYPE_SELF_KEEPSAKE else TYPE_OTHER_KEEPSAKE
            msgType == "ByeByeGift" -> if (isSelfMsg) TYPE_SELF_FAREWELL else TYPE_OTHER_FAREWELL
            msgType == "MemberGroupJoinCardDef" -> if (isSelfMsg) TYPE_SELF_MEMBER_GROUP else TYPE_OTHER_MEMBER_GROUP
            msgType == "RingGift" -> if (isSelfMsg) TYPE_SELF_GIVE_RING else TYPE_OTHER_GIVE_RING
            msgType == "FamilyChatCard" -> if (isSelfMsg) TYPE_SELF_INVITE_JOIN_FAMILY else TYPE_OTHER_INVITE_JOIN_FAMILY
            // TextDenoteFriend always gets the other-side type, whoever sent it.
            msgType == "TextDenoteFriend" -> TYPE_OTHER_DENOTE_FRIEND
            msgType == "TextGameInvite" -> if (isSelfMsg) TYPE_SELF_TEXT_GAME_INVITE else TYPE_OTHER_TEXT_GAME_INVITE
            msgType == "TextFeedOthers" -> if (isSelfMsg) TYPE_SELF_TEXT_FEED_OTHER else TYPE_OTHER_TEXT_FEED_OTHER
            else -> if (isSelfMsg) TYPE_SELF_NO_DEFINE else TYPE_OTHER_NO_DEFINE
        }
    }

    /**
     * Dispatches on the holder's concrete class, which onCreateViewHolder chose from the view
     * type. Listeners and callbacks are set again on every bind, replacing whatever was left from
     * the row the holder showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val msgBean = msgs?.get(position)
        val isSelfMessage = isSelfMessage(msgBean)
        // True only for the last row. Only the two hint holders receive it; bubble rows use
        // shouldShowTime instead.
        val showTime = position == (msgs?.size ?: 0) - 1
        when (holder) {
            is HintViewHolder -> {
                holder.bind(msgBean, position, showTime)
            }
            is HintFootPrintViewHolder -> {
                // Footprint hints also get the other member, which may be null before updateMember
                // is called.
                holder.bind(member, msgBean, position, showTime)
            }
            is PrologueCardViewHolder -> {
                holder.bind(msgBean)
                // Both clicks delete this prologue card through popupMenuManager. The text click
                // also posts the tip as a ValueEvent and tracks msg_click.
                holder.setClickViewListener(object : MsgPrologueCardView.OnPrologueCardClickListener {
                    override fun onTextClick(firstMessageTip: String?) {
                        AppEventBus.post(ValueEvent(firstMessageTip))
                        if (popupMenuManager == null) {
                            popupMenuManager = MsgPopupMenuManager()
                        }
                        popupMenuManager?.deleteMsg(msgBean?.msgId)

                        // Runs for a male user while neither presenter flag is set. It sets
                        // openPrologueShown and forbiddenTipShown and stores
                        // is_shown_open_prologue_dialog, so the condition fails on later taps.
                        // With no presenter the comparisons are false and nothing is set.
                        if (presenter?.harassWarningShown == false && presenter?.openPrologueShown == false && selfMember.isMale) {
                            presenter?.openPrologueShown = true
                            presenter?.forbiddenTipShown = true
                            StorageManager2.defaultCache.putBoolean("is_shown_open_prologue_dialog", true)
                        }
                        MsgSensorsUtils.trackEventWithInit("msg_click") { }
                    }

                    override fun onCardClick() {
                        if (popupMenuManager == null) {
                            popupMenuManager = MsgPopupMenuManager()
                        }
                        popupMenuManager?.deleteMsg(msgBean?.msgId)
                    }
                })
            }
            is RetreatViewHolder -> {
                holder.updateRetreatView(msgBean, isSelfMessage)
            }
            is RiskHintViewHolder -> {
                holder.updateRiskHint(msgBean)
                // Cancel posts the id on the event bus and confirm updates the harass repository.
                // A null id becomes the empty string in both.
                holder.setListener(object : RiskHintViewHolder.RiskHintListener {
                    override fun onCancel(msgId: String?) {
                        AppEventBus.post(MsgIdEvent(msgId ?: ""))
                    }

                    override fun onConfirm(msgId: String?) {
                        harassRepository.updateMessageState(msgId ?: "")
                    }
                })
            }
            is TextViewHolderLeft -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bindMessage(msgBean)
                val textView = holder.itemView.findViewById<TextView>(R.id.msg_item_text)
                // Text, image and NoDefine rows open the popup menu on a long click, anchored to
                // their inner text or image view. Returning true consumes the long click.
                holder.setTextLongClickListener(View.OnLongClickListener {
                    showPopupMenu(textView, msgBean, isSelfMessage)
                    true
                })
            }
            is TextViewHolderRight -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bindMessage(msgBean)
                val textView = holder.itemView.findViewById<TextView>(R.id.msg_item_text)
                holder.setTextLongClickListener(View.OnLongClickListener {
                    showPopupMenu(textView, msgBean, isSelfMessage)
                    true
                })
            }
            is ImageViewHolderLeft -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bind(msgBean, memberRelation)
                // The !! requires the left image layout to contain msg_item_image; binding throws
                // without it.
                val imageView: ImageView = holder.itemView.findViewById(R.id.msg_item_image)!!
                holder.setLongClickListener(View.OnLongClickListener {
                    showPopupMenu(imageView, msgBean, isSelfMessage)
                    true
                })
            }
            is ImageViewHolderRight -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bindImage(msgBean, memberRelation)
                val imageViewRight: ImageView = holder.itemView.findViewById(R.id.msg_item_image)!!
                holder.setImageLongClickListener(View.OnLongClickListener {
                    showPopupMenu(imageViewRight, msgBean, isSelfMessage)
                    true
                })
            }
            is AudioViewHolderLeft -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                // Both audio sides share one player, created here on the first audio bind after
                // construction or clearAll.
                if (audioPlayer == null) {
                    audioPlayer = VideoPlayerManager(context)
                }
                holder.bindAudio(msgBean, audioPlayer)
            }
            is AudioViewHolderRight -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                if (audioPlayer == null) {
                    audioPlayer = VideoPlayerManager(context)
                }
                holder.bindAudio(msgBean, audioPlayer)
            }
            is EchoViewHolderLeft -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bindBulletCard(msgBean)
            }
            is EchoViewHolderRight -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bindBulletCard(msgBean)
            }
            is DeskTopButtonStepViewHolderLeft -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bind(msgBean)
                // A fresh listener is attached on each bind.
                holder.stepListener = DeskTopButtonStepListener()

            }
            is DeskTopButtonStepViewHolderRight -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                // This right-hand row only sets its title text from msgBean.text.content; no
                // holder bind method is called.
                holder.binding?.systemTitle?.text = msgBean?.text?.content
            }
            is InviteIntimacyFriendViewHolderLeft -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bindInvite(msgBean)
            }
            is InviteIntimacyFriendViewHolderRight -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bind(msgBean)
            }
            is NoDefineViewHolderLeft -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bind(msgBean)
                val textView = holder.itemView.findViewById<TextView>(R.id.msg_item_text)
                holder.setLongClickListener(View.OnLongClickListener {
                    showPopupMenu(textView, msgBean, isSelfMessage)
                    true
                })
            }
            is NoDefineViewHolderRight -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bind(msgBean)
                val textView = holder.itemView.findViewById<TextView>(R.id.msg_item_text)
                holder.setLongClickListener(View.OnLongClickListener {
                    showPopupMenu(textView, msgBean, isSelfMessage)
                    true
                })
            }
            is InitEnterRoomCardViewHolderLeft -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bindData(msgBean)
            }
            is InitEnterRoomCardViewHolderRight -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bindCard(msgBean)
            }
            is SendGiftHolderLeft -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bindGiftData(msgBean, conversation)
            }
            is SendGiftHolderRight -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bindData(msgBean, conversation)
            }
            is SendRingHolderLeft -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bindData(msgBean, conversation)
            }
            is SendRingHolderRight -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bindData(msgBean, conversation)
            }
            is HeartMatchHolderLeft -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                // The left holder receives selfMemberState and the right one otherMemberState.
                holder.bindCard(msgBean, conversation, selfMemberState)
            }
            is HeartMatchHolderRight -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bind(msgBean, conversation, otherMemberState)
            }
            is KeepsakeHolderLeft -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bind(msgBean)
            }
            is KeepsakeHolderRight -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bind(msgBean)
            }
            is CpFarewellHolderLeft -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bindFarewell(msgBean)
            }
            is CpFarewellHolderRight -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bindFarewell(msgBean)
            }
            is MemberGroupInviteOrJoinHolderLeft -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bind(msgBean, conversation)
                // Each tap wraps the bean and holder bound now in a Ref and builds the matching
                // lambda. It then calls presenter.queryConversationStatus with the card's msg_id,
                // the bean's msgId, room_id, and false for refuse or true for agree. When invoked,
                // the lambda writes accept_type and rebinds this holder.
                holder.listener = object : MemberGroupInviteOrJoinHolderLeft.InviteActionListener {
                    override fun onRefuseClick(room_id: String?, msg_id: String?) {
                        presenter?.queryConversationStatus(
                            msg_id,
                            msgBean?.msgId,
                            room_id,
                            false,
                            GroupInviteRefuseLambda(Ref.ObjectRef<MsgBeanImpl?>().apply { element = msgBean }, holder, this@NewMsgAdapter)
                        )
                    }

                    override fun onAgreeClick(room_id: String?, msg_id: String?) {
                        presenter?.queryConversationStatus(
                            msg_id,
                            msgBean?.msgId,
                            room_id,
                            true,
                            GroupInviteAgreeLambda(Ref.ObjectRef<MsgBeanImpl?>().apply { element = msgBean }, holder, this@NewMsgAdapter)
                        )
                    }
                }
            }
            is MemberGroupInviteOrJoinHolderRight -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bind(msgBean, conversation)
            }
            is FamilyInviteJoinHolderLeft -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bindInviteCard(msgBean, conversation)
                // Family taps send room_id and invite_id (0 when missing), 4 for refuse or 3 for
                // agree, and the msgId ("" when missing) to presenter.queryMsgRead. These codes
                // match the "4" and "3" statuses the matching lambdas write.
                holder.inviteListener = object : FamilyInviteJoinHolderLeft.InviteActionListener {
                    override fun onRefuse(card: FamilyInviteCard?) {
                        presenter?.queryMsgRead(
                            card?.room_id ?: 0,
                            card?.invite_id ?: 0,
                            4,
                            msgBean?.msgId ?: "",
                            FamilyInviteRefuseLambda(Ref.ObjectRef<MsgBeanImpl?>().apply { element = msgBean }, holder, this@NewMsgAdapter)
                        )
                    }

                    override fun onAgree(card: FamilyInviteCard?) {
                        presenter?.queryMsgRead(
                            card?.room_id ?: 0,
                            card?.invite_id ?: 0,
                            3,
                            msgBean?.msgId ?: "",
                            FamilyInviteAgreeLambda(Ref.ObjectRef<MsgBeanImpl?>().apply { element = msgBean }, holder, this@NewMsgAdapter)
                        )
                    }
                }

            }
            is FamilyInviteJoinHolderRight -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bindCard(msgBean, conversation)
            }
            is TextDenoteFriendViewHolder -> {
                // Denote-friend rows skip bindAvatar and have no time label handling.
                holder.bindData(msgBean)
            }
            is TextGameInviteViewHolderLeft -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                // Both buttons answer through gameViewModel with the other member's member_id as
                // an Int, true to accept and false to decline. A null or non-numeric id sends 0,
                // for example "12a" becomes 0.
                holder.bindData(msgBean,
                    View.OnClickListener { v ->
                        gameViewModel?.replyInviteGame(member?.member_id?.toIntOrNull() ?: 0, true, msgBean?.msgId ?: "")
                    }, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            gameViewModel?.replyInviteGame(member?.member_id?.toIntOrNull() ?: 0, false, msgBean?.msgId ?: "")
                        }
                    })
            }
            is TextGameInviteViewHolderRight -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bindGameInvite(msgBean)
            }
            is FeedOtherItemsViewHolderLeft -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                // The left side passes the current session member's pet, read fresh on each bind;
                // the right side passes member's pet.
                holder.bind(recycledViewPool, petFoods, msgBean, SessionManager.getInstance().getCurrentMember().pet)
            }
            is FeedOtherItemsViewHolderRight -> {
                bindAvatar(msgBean, holder, position, isSelfMessage)
                holder.bind(recycledViewPool, petFoods, msgBean, member?.pet)
            }
        }

    }

    /**
     * Every value getItemViewType returns has its own branch here. Paired types such as the two
     * HINT values share a holder class but stay separate view types, so RecyclerView keeps their
     * holders in separate pools.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val start = System.currentTimeMillis()
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder = when (viewType) {
            TYPE_SELF_TEXT -> TextViewHolderRight(inflater.inflate(R.layout.msg_item_holder_text_right, parent, false))
            TYPE_OTHER_TEXT -> TextViewHolderLeft(inflater.inflate(R.layout.msg_item_holder_text_left, parent, false))
            TYPE_SELF_IMAGE -> ImageViewHolderRight(inflater.inflate(R.layout.msg_item_holder_image_right, parent, false))
            TYPE_OTHER_IMAGE -> ImageViewHolderLeft(inflater.inflate(R.layout.msg_item_holder_image_left, parent, false))
            TYPE_SELF_AUDIO -> AudioViewHolderRight(inflater.inflate(R.layout.msg_item_holder_audio_right, parent, false))
            TYPE_OTHER_AUDIO -> AudioViewHolderLeft(inflater.inflate(R.layout.msg_item_holder_audio_left, parent, false))
            TYPE_OTHER_HINT,
            TYPE_SELF_HINT -> HintViewHolder(inflater.inflate(R.layout.msg_item_holder_hint, parent, false))
            TYPE_SELF_ECHO -> EchoViewHolderRight(inflater.inflate(R.layout.msg_item_holder_echo_right, parent, false))
            TYPE_OTHER_ECHO -> EchoViewHolderLeft(inflater.inflate(R.layout.msg_item_holder_echo_left, parent, false))
            TYPE_SELF_DESK_TOP_BUTTON ->
                DeskTopButtonStepViewHolderRight(inflater.inflate(R.layout.msg_item_holder_desk_top_button_step_right, parent, false))
            TYPE_OTHER_DESK_TOP_BUTTON ->
                DeskTopButtonStepViewHolderLeft(inflater.inflate(R.layout.msg_item_holder_desk_top_button_step_left, parent, false))
            TYPE_SELF_PROLOGUE_CARD,
            TYPE_OTHER_PROLOGUE_CARD -> PrologueCardViewHolder(inflater.inflate(R.layout.msg_item_holder_prologue_card, parent, false))
            TYPE_SELF_RETREAT,
            TYPE_OTHER_RETREAT -> RetreatViewHolder(inflater.inflate(R.layout.msg_item_holder_retreat, parent, false))
            TYPE_SELF_ENTER_ROOM ->
                InitEnterRoomCardViewHolderRight(inflater.inflate(R.layout.msg_item_holder_enter_room_right, parent, false))
            TYPE_OTHER_ENTER_ROOM ->
                InitEnterRoomCardViewHolderLeft(inflater.inflate(R.layout.msg_item_holder_enter_room_left, parent, false))
            TYPE_SELF_INVITE_INTIMACY_FRIEND ->
                InviteIntimacyFriendViewHolderRight(inflater.inflate(R.layout.msg_item_holder_invite_intimacy_friend_right, parent, false))
            TYPE_OTHER_INVITE_INTIMACY_FRIEND ->
                InviteIntimacyFriendViewHolderLeft(inflater.inflate(R.layout.msg_item_holder_invite_intimacy_friend_left, parent, false))
            TYPE_OTHER_RISK_HINT,
            TYPE_SELF_RISK_HINT -> RiskHintViewHolder(inflater.inflate(R.layout.msg_item_holder_risk_hint, parent, false))
            // NoDefine rows reuse the plain text layouts.
            TYPE_SELF_NO_DEFINE -> NoDefineViewHolderRight(inflater.inflate(R.layout.msg_item_holder_text_right, parent, false))
            TYPE_OTHER_NO_DEFINE -> NoDefineViewHolderLeft(inflater.inflate(R.layout.msg_item_holder_text_left, parent, false))
            TYPE_SELF_SEND_GIFT -> SendGiftHolderRight(inflater.inflate(R.layout.msg_item_holder_send_gift_right, parent, false))
            TYPE_OTHER_SEND_GIFT -> SendGiftHolderLeft(inflater.inflate(R.layout.msg_item_holder_send_gift_left, parent, false))
            TYPE_OTHER_LOVE_GAME -> HeartMatchHolderLeft(inflater.inflate(R.layout.msg_item_holder_heart_match_left, parent, false))
            TYPE_SELF_LOVE_GAME -> HeartMatchHolderRight(inflater.inflate(R.layout.msg_item_holder_heart_match_right, parent, false))
            TYPE_OTHER_KEEPSAKE -> KeepsakeHolderLeft(inflater.inflate(R.layout.msg_item_holder_keepsake_left, parent, false))
            TYPE_SELF_KEEPSAKE -> KeepsakeHolderRight(inflater.inflate(R.layout.msg_item_holder_keepsake_right, parent, false))
            TYPE_OTHER_FAREWELL -> CpFarewellHolderLeft(inflater.inflate(R.layout.msg_item_holder_cp_farewell_left, parent, false))
            TYPE_SELF_FAREWELL -> CpFarewellHolderRight(inflater.inflate(R.layout.msg_item_holder_cp_farewell_right, parent, false))
            TYPE_OTHER_MEMBER_GROUP -> MemberGroupInviteOrJoinHolderLeft(
                inflater.inflate(R.layout.msg_item_holder_invite_or_join_group_left, parent, false))
            TYPE_SELF_MEMBER_GROUP -> MemberGroupInviteOrJoinHolderRight(
                inflater.inflate(R.layout.msg_item_holder_invite_or_join_group_right, parent, false))
            TYPE_OTHER_GIVE_RING -> SendRingHolderLeft(inflater.inflate(R.layout.msg_item_holder_send_ring_left, parent, false))
            TYPE_SELF_GIVE_RING -> SendRingHolderRight(inflater.inflate(R.layout.msg_item_holder_send_ring_right, parent, false))
            TYPE_OTHER_INVITE_JOIN_FAMILY -> FamilyInviteJoinHolderLeft(
                inflater.inflate(R.layout.msg_item_holder_invite_join_family_left, parent, false))
            TYPE_SELF_INVITE_JOIN_FAMILY -> FamilyInviteJoinHolderRight(
                inflater.inflate(R.layout.msg_item_holder_invite_join_family_right, parent, false))
            TYPE_SELF_HINT_FOOT_PRINT,
            TYPE_OTHER_HINT_FOOT_PRINT -> HintFootPrintViewHolder(
                inflater.inflate(R.layout.msg_item_holder_hint, parent, false))
            TYPE_OTHER_DENOTE_FRIEND -> TextDenoteFriendViewHolder(
                inflater.inflate(R.layout.msg_item_holder_text_denote_friend, parent, false))
            TYPE_OTHER_TEXT_GAME_INVITE -> TextGameInviteViewHolderLeft(
                inflater.inflate(R.layout.msg_item_holder_game_invite_left, parent, false))
            TYPE_SELF_TEXT_GAME_INVITE -> TextGameInviteViewHolderRight(
                inflater.inflate(R.layout.msg_item_holder_game_invite_right, parent, false))
            TYPE_OTHER_TEXT_FEED_OTHER -> FeedOtherItemsViewHolderLeft(
                inflater, inflater.inflate(R.layout.msg_item_holder_feed_other_left, parent, false))
            TYPE_SELF_TEXT_FEED_OTHER -> FeedOtherItemsViewHolderRight(
                inflater, inflater.inflate(R.layout.msg_item_holder_feed_other_right, parent, false))
            else ->
                NoDefineViewHolderRight(inflater.inflate(R.layout.msg_item_holder_text_left, parent, false))
        }
        // Clears every margin of the avatar container, then gives the static image narrowGap on
        // top and wideGap at the bottom. Its start and end margins are set later, per bind, in
        // updateAvatarView.
        val avatarView = viewHolder.itemView.findViewById<UiKitAvatarView>(R.id.customAvatarWithRole)
        avatarView?.let {
            val params = avatarView.layoutParams as? ViewGroup.MarginLayoutParams
            params?.let {
                it.setMarginStart(0)
                it.setMarginEnd(0)
                it.rightMargin = 0
                it.leftMargin = 0
            }
            avatarView.layoutParams = params
            val imgView = avatarView.staticAvatarView
            if (imgView != null) {
                val imgLayoutParams = imgView.layoutParams as? ViewGroup.MarginLayoutParams
                imgLayoutParams?.let {
                    it.topMargin = narrowGap
                    it.bottomMargin = wideGap
                }
                imgView.layoutParams = imgLayoutParams
            }
        }
        // Logs how long creation took, in milliseconds.
        val end = System.currentTimeMillis()
        LogFacade.info(logTag, "onCreateViewHolder cost = ${end - start}")
        return viewHolder
    }

    /**
     * Reapplies the avatar each time a row comes on screen. The range check skips holders with no
     * position (-1) or a position past the end of the current list.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val pos = holder.position
        if (pos < 0 || pos > (msgs?.size ?: 0) - 1) return
        val msgBean = msgs?.get(pos)
        val avatarView = holder.itemView.findViewById<UiKitAvatarView>(R.id.customAvatarWithRole)
        updateAvatarView(msgBean, avatarView, true)
    }

    /**
     * Stops the avatar effect of a row leaving the screen, under the same position check as
     * attach.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val pos = holder.position
        if (pos < 0 || pos > (msgs?.size ?: 0) - 1) return
        val avatarView = holder.itemView.findViewById<UiKitAvatarView>(R.id.customAvatarWithRole)
        avatarView?.stopAvatarEffect()
    }

    /**
     * Holders that implement Resettable clear their own state before they are reused.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is Resettable) {
            holder.reset()
        }
    }

    /**
     * These view type ids are only compared with each other. They must stay distinct, because
     * RecyclerView pools holders by view type and onCreateViewHolder maps each one back to a
     * holder class.
     */
    companion object {
        private const val TYPE_SELF_TEXT = 11

        private const val TYPE_SELF_NO_DEFINE = -2

        private const val TYPE_OTHER_NO_DEFINE = -1

        private const val TYPE_OTHER_HINT = 0

        private const val TYPE_SELF_HINT = 1

        private const val TYPE_OTHER_HINT_FOOT_PRINT = 40

        private const val TYPE_SELF_HINT_FOOT_PRINT = 41

        private const val TYPE_OTHER_PROLOGUE_CARD = 4

        private const val TYPE_SELF_PROLOGUE_CARD = 5

        private const val TYPE_OTHER_RETREAT = 6

        private const val TYPE_SELF_RETREAT = 7
        private const val TYPE_OTHER_TEXT = 10
        private const val TYPE_SELF_IMAGE = 13
        private const val TYPE_OTHER_IMAGE = 12
        private const val TYPE_SELF_AUDIO = 15
        private const val TYPE_OTHER_AUDIO = 14
        private const val TYPE_SELF_ECHO = 19
        private const val TYPE_OTHER_ECHO = 18
        private const val TYPE_SELF_DESK_TOP_BUTTON = 21
        private const val TYPE_OTHER_DESK_TOP_BUTTON = 20
        private const val TYPE_SELF_ENTER_ROOM = 23
        private const val TYPE_OTHER_ENTER_ROOM = 22
        private const val TYPE_SELF_INVITE_INTIMACY_FRIEND = 25
        private const val TYPE_OTHER_INVITE_INTIMACY_FRIEND = 24
        private const val TYPE_SELF_RISK_HINT = 9
        private const val TYPE_OTHER_RISK_HINT = 8
        private const val TYPE_SELF_SEND_GIFT = 27
        private const val TYPE_OTHER_SEND_GIFT = 26
        private const val TYPE_SELF_LOVE_GAME = 29
        private const val TYPE_OTHER_LOVE_GAME = 28

        private const val TYPE_SELF_KEEPSAKE = 31

        private const val TYPE_OTHER_KEEPSAKE = 30

        private const val TYPE_SELF_FAREWELL = 33

        private const val TYPE_OTHER_FAREWELL = 32

        private const val TYPE_SELF_MEMBER_GROUP = 35

        private const val TYPE_OTHER_MEMBER_GROUP = 34
        private const val TYPE_SELF_GIVE_RING = 37
        private const val TYPE_OTHER_GIVE_RING = 36
        private const val TYPE_SELF_INVITE_JOIN_FAMILY = 39
        private const val TYPE_OTHER_INVITE_JOIN_FAMILY = 38

        /**
         * Only an other-side value exists, because getItemViewType never returns a self variant
         * for TextDenoteFriend.
         */
        private const val TYPE_OTHER_DENOTE_FRIEND = 42

        private const val TYPE_OTHER_TEXT_GAME_INVITE = 43

        private const val TYPE_SELF_TEXT_GAME_INVITE = 44

        private const val TYPE_OTHER_TEXT_FEED_OTHER = 45

        private const val TYPE_SELF_TEXT_FEED_OTHER = 46
    }

    /**
     * Attached to every DeskTopButtonStepViewHolderLeft on bind.
     */
    class DeskTopButtonStepListener : DeskTopButtonStepViewHolderLeft.StepClickListener {
        override fun onStepClick(step: Int) {
            // Step clicks need no handling here.
        }
    }
}
