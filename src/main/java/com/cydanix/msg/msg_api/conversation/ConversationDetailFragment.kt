/*
 * Acts as the ConversationView its ConversationPresenter reports to and as the MessageInputView's
 * listener: the presenter hands back the conversation id, the conversation, member info and pages
 * of stored messages, while live messages, refused texts and risk confirmations arrive as EventBus
 * events. All shown messages live in msgList, newest at index 0, which the adapter shares and a
 * reversed LinearLayoutManager draws from the bottom up. When targetId is empty, the conversation
 * is fetched first and its user_id becomes the target before openChat runs; otherwise openChat
 * starts from the target. EventBus registration follows the binding: registered when it is
 * inflated, unregistered when the view is destroyed.
 */
package com.cydanix.msg.msg_api.conversation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.msg.event.ContentEvent
import app.msg.event.ConversationCountEvent
import app.msg.event.ConversationIdEvent
import app.msg.event.MsgEvent
import app.msg.event.MsgIdEvent
import app.net.Resource2
import app.permission.PermissionModule
import app.router.Router
import app.session.SessionManager
import app.storage.StorageManager2
import app.util3.ToastUtils
import chat.callback.ConversationView
import chat.callback.ViewActionListener
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.member.relation.RelationSyncManager
import com.cydanix.msg.msg_api.conversation.adapter.NewMsgAdapter
import com.cydanix.msg.msg_api.conversation.dialog.SensitiveDialog
import com.cydanix.msg.msg_api.conversation.presenter.ConversationPresenter
import com.cydanix.msg.msg_api.databinding.MsgFragmentConversationDetailBinding
import com.cydanix.msg.msg_api.manager.ChatParams
import com.cydanix.msg.msg_api.manager.MessageManager
import com.cydanix.msg.msg_api.manager.MsgSyncQueue
import com.cydanix.msg.msg_api.utils.FemaleUserHarassRepository
import com.cydanix.msg.msg_api.utils.MsgPreviewUtils
import com.cydanix.msg.msg_api.view.FollowFloatView
import com.cydanix.msg.msg_api.view.MessageInputView
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.cydanix.relation.friend.FriendRequestViewModel
import com.misarix.msg.game.MsgGameViewModel
import com.torrato.core.uikit.component.DialogHelper
import com.torrato.core.uikit.component.UiKitBeautyCameraActivity
import com.torrato.core.uikit.containers.BaseFragment
import com.torrato.language_api.R
import com.torrato.core.uikit.picker.PickerDelegateFragment
import event2.EventBus
import locale.LocaleUtils
import msg.manager.MsgHelper
import navigation.NavigatorHolder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import params.FromParam

/**
 * The one-to-one chat with [targetId] (`/msg/conversation_detail`; opened by its conversation id alone, the
 * conversation names the member first): opens the conversation through its presenter, shows its stored
 * messages newest first (older pages on pull), sends typed text and
 * shows each sent or received message of this conversation; what was pushed while it was closed comes by the
 * inbox sync it runs as it opens and resumes.
 */
class ConversationDetailFragment : BaseFragment(true), ConversationView, MessageInputView.MessageListener {

    var fromPage = ""
    /**
     * Stays empty when the chat was opened by conversation id; attachConversation then fills it
     * from the conversation's user_id.
     */
    var targetId = ""

    var binding: MsgFragmentConversationDetailBinding? = null
    var conversationPresenter: ConversationPresenter? = null
    var adapter: NewMsgAdapter? = null
    var conversation: ConversationBean? = null
    /**
     * The id the presenter reported through setConversationId; live messages are matched against
     * it, and older pages are asked for with it.
     */
    private var openedConversationId: String? = null
    var targetMember: Member? = null
    var currentRelation: MemberRelation? = null
    var mFollowFloatView: FollowFloatView? = null
    val repository = FemaleUserHarassRepository()
    /**
     * Shown messages, newest first: live ones go in at index 0, older pages are appended at the
     * end, and a msgId appears at most once.
     */
    val msgList: MutableList<MsgBeanImpl> = mutableListOf()
    /**
     * The friend view model is shared with the activity; the game one belongs to this fragment
     * alone.
     */
    val mFriendViewModel: FriendRequestViewModel by createViewModelLazy(FriendRequestViewModel::class, ActivityViewModelStoreProducer(this), factoryProducer = ActivityViewModelFactoryProducer(this))
    private val gameViewModel: MsgGameViewModel by createViewModelLazy(MsgGameViewModel::class, OwnerStoreProducer(FragmentOwnerProducer(this)))

    companion object {
        // The simple class name, used as the log tag in openCamera.
        fun tag(): String = ConversationDetailFragment::class.java.simpleName

        /** The chat_type a one-to-one send carries. */
        const val CHAT_TYPE = "single"

        /** The camera's request, as BottomSelectPhotoDialog starts it. */
        private const val REQUEST_CODE_FU_CAMERA = 18
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating, registering and initView run only while no binding is held; onDestroyView
        // clears it, so a view recreated from the back stack builds everything again and registers
        // once more.
        if (binding == null) {
            binding = MsgFragmentConversationDetailBinding.inflate(inflater, container, false)
            EventBus.register(this)
            initView()
        }
        return binding?.root
    }

    private fun initView() {
        val presenter = ConversationPresenter(this)
        conversationPresenter = presenter
        adapter = NewMsgAdapter(requireContext()).apply {
            initPresenter(presenter, gameViewModel)
            setMessageList(msgList)
        }
        // reverseLayout true: index 0, the newest message, sits at the bottom, so scrolling to
        // position 0 shows the latest one.
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
        binding?.recyclerView?.adapter = adapter
        binding?.messageInputView?.setOnClickViewListener(context, this)
        binding?.swipeRefreshLayout?.setOnRefreshListener { loadOlderMessages() }
        // The close buttons only hide their hint rows for as long as this view lives.
        binding?.riskCloseImage?.setOnClickListener { binding?.riskHintLayout?.visibility = View.GONE }
        binding?.reportHintCloseImage?.setOnClickListener { binding?.reportHintLayout?.visibility = View.GONE }
        binding?.titleBarView?.setTitleBarViewListener(object : ViewActionListener {
            override fun onViewClicked(view: View) = onBackClicked()
            override fun onViewLongClicked(view: View) {}
        })
        binding?.titleBarView?.getRightImg()?.setOnClickListener {
            // conversation stays null until attachConversation stores it, so the block dialog may
            // get none.
            DialogHelper.showMeowCommonDialog(content = BlockDialogBuilder(this, conversation))
        }
        // Opened by conversation id only: the conversation (stored, else the server's) names the member first.
        if (targetId.isEmpty()) presenter.getConversation(false, openedConversationId) else openChat()
    }

    private fun openChat() {
        // Each relation update refreshes the adapter, the achievement row's click and the title
        // bar's follow state; checkRelation below asks for the current relation.
        RelationSyncManager.register(targetId, this, Observer {
            currentRelation = it
            adapter?.updateRelation(it)
            binding?.achLayout?.setOnClickListener(FriendAchClickListener(it.is_friend() == true, this))
            binding?.titleBarView?.showFollow(it, View.OnClickListener { gameViewModel.inviteMatch(targetMember) }, RefreshFriendAction(it, this))
        })
        RelationSyncManager.checkRelation(targetId)
        // The member's info comes back through loadMemberInfo; createConversation asks for the
        // conversation with the target, with source 0.
        conversationPresenter?.getMemberInfo(targetId)
        conversationPresenter?.createConversation(targetId, 0, false)
    }

    /** A game invite's result and an answered invite's are toasted; an accepted friend request refreshes the relation. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gameViewModel.inviteMatchLiveData.observe(viewLifecycleOwner, InviteResultAction)
        gameViewModel.joinGameLiveData.observe(viewLifecycleOwner, OnViewCreatedResultHandler)
        mFriendViewModel.dealResultLiveData.observe(viewLifecycleOwner) {
            if (it is Resource2.Success<*>) RelationSyncManager.checkRelation(targetId) else if (it is Resource2.Error) ToastUtils.showShortToastText(it.error)
        }
    }

    /** The back arrow asks once (the presenter's deleteDialogShown, kept in the cache) whether to delete the chat as it closes. */
    private fun onBackClicked() {
        // A null presenter also counts as already asked, so the page just closes.
        if (conversationPresenter?.deleteDialogShown != false) return NavigatorHolder.dismissDialog()
        conversationPresenter?.deleteDialogShown = true
        StorageManager2.defaultCache.putBoolean("is_shown_delete_conversation_dialog", true)
        DialogHelper.showMeowCommonDialog {
            setTitle(LocaleUtils.getString(R.string.msg_api_make_sure_delete_chat))
            setPositiveButton(LocaleUtils.getString(R.string.msg_api_confirm), BackConfirmAction(this@ConversationDetailFragment))
            setNegativeButton(LocaleUtils.getString(R.string.msg_api_cancel), BackCancelAction)
        }
    }

    /** The page older than the oldest shown message, until the oldest stored one is shown. */
    private fun loadOlderMessages() {
        // msgList is newest first, so its last entry is the oldest shown; once that is the
        // presenter's msgOldestId, the spinner stops and nothing more is asked for.
        val oldest = msgList.lastOrNull()?.msgId
        if (oldest == null || oldest == conversationPresenter?.msgOldestId) {
            binding?.swipeRefreshLayout?.isRefreshing = false
            return
        }
        // The presenter answers through loadConversationMsg, which appends the page and stops the
        // spinner.
        conversationPresenter?.getConversationMsg(openedConversationId, oldest)
    }

    override fun setConversationId(conversationId: String) {
        openedConversationId = conversationId
    }

    override fun attachConversation(conversation: ConversationBean) {
        // On the conversation-id path this call only supplies the target; the conversation is kept
        // and its messages loaded only by a later call made once targetId is set.
        if (targetId.isEmpty()) {
            targetId = conversation.user_id
            return openChat()
        }
        this.conversation = conversation
        adapter?.updateConversation(conversation)
        // "0" asks for the newest stored page; readMsg and the zeroed unread count mark the chat
        // read as soon as it opens.
        conversationPresenter?.getConversationMsg(conversation.id, "0")
        conversationPresenter?.readMsg(conversation.id, targetId, 0)
        MessageManager.syncUpdateMsgUnread(conversation.id, 0)
        notifyLists(conversation.id)
    }

    /** The lists under the chat (its pages are added over them) take the cleared unread count, and refresh once the store has what it kept. */
    private fun notifyLists(id: String) {
        EventBus.post(ConversationCountEvent(id, 0))
        AppDatabase.runInitInTransaction { EventBus.post(FromParam()) }
    }

    override fun onResume() {
        super.onResume()
        MsgSyncQueue.enqueue(ChatParams())
    }

    /** A stored page joins the shown messages; the first one may come after live messages, so it is put in time order. */
    override fun loadConversationMsg(isFirstPage: Boolean, msgList: List<MsgBeanImpl>?) {
        // Drops messages already shown (same msgId); the parameter shadows the field, hence
        // this.msgList.
        msgList?.filter { msg -> this.msgList.none { it.msgId == msg.msgId } }?.let { this.msgList.addAll(it) }
        // E.g. shown [B t=5] and a first page [C t=7, A t=3]: appending gives [B, C, A], and the
        // sort gives [C, B, A]. Later pages hold only older messages and are just appended.
        if (isFirstPage) this.msgList.sortByDescending { it.createdAt }
        adapter?.setMessageList(this.msgList)
        adapter?.notifyDataSetChanged()
        // Stops the pull spinner that loadOlderMessages left running.
        binding?.swipeRefreshLayout?.isRefreshing = false
    }

    override fun sendButtonEnable(enable: Boolean) {
        binding?.messageInputView?.setSendButtonEnable(enable)
    }

    override fun loadMemberInfo(member: Member) {
        // Kept for the game invite sent from the title bar, which passes targetMember.
        targetMember = member
        adapter?.updateMember(member)
        binding?.titleBarView?.setCenterNickname(member.nickname)
    }

    override fun clearMessageInput() {
        binding?.messageInputView?.setContent("")
    }

    /** The app's member carries no risk mark to show a hint for. */
    override fun notifyHighRiskHint(member: Member) {}

    /** A sent or received message: shown when it belongs to this conversation, and kept as its preview; the open chat is read. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgEvent(event: MsgEvent) {
        val msg = event.msg
        // The conversation id in the message's data wins over the bean's own conversationId.
        val id = msg.data.conversation_id ?: msg.conversationId
        // Messages of other conversations, and any message already shown, change nothing.
        if (id != openedConversationId || msgList.any { it.msgId == msg.msgId }) return
        // Index 0 is the newest, bottom row; the scroll below keeps it in view.
        msgList.add(0, msg)
        adapter?.setMessageList(msgList)
        adapter?.notifyItemInserted(0)
        binding?.recyclerView?.scrollToPosition(0)
        // Stores the message, then its preview text for the conversation row.
        AppDatabase.runInitInTransaction(InsertMsgAction(msg))
        MessageManager.syncUpdateMsgPreview(id, MsgPreviewUtils.getPreviewText(msg))
        // With its message's time: the meow list redraws (and orders) a row by that time.
        AppDatabase.runInitInTransaction { db ->
            db.conversationDao.queryConversation(id)?.let {
                // A message without created_at keeps the stored time.
                it.last_msg_time = msg.data.created_at ?: it.last_msg_time
                db.conversationDao.insertConversations(listOf(it))
            }
            Unit
        }
        // The open chat keeps no unread messages: its count goes back to 0 and the lists hear of
        // it.
        MessageManager.syncUpdateMsgUnread(id, 0)
        notifyLists(id)
        // Only a message whose selfMemberId differs from the signed-in user's id marks the
        // conversation read on the server.
        if (msg.selfMemberId != SessionManager.getUserId()) {
            conversationPresenter?.readMsg(openedConversationId, targetId, 0)
        }
    }

    /** A text the server refused as harassment: the notice shows it; sent anyway, it goes again as forced ("force" risk type). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSensitiveContent(event: ContentEvent) {
        // A ContentEvent without content shows nothing.
        val content = event.content ?: return
        val dialog = SensitiveDialog()
        dialog.listener = { sendAnyway ->
            if (sendAnyway) {
                // The conversation is marked in the repository before the text is sent again.
                repository.markSensitiveForCurrentUser(openedConversationId)
                conversationPresenter?.sendMessageText(targetId, content, CHAT_TYPE, null, openedConversationId)
            }
        }
        // showNow commits the dialog at once, so setContent reaches a dialog that is already
        // added.
        dialog.showNow(childFragmentManager, SensitiveDialog::class.java.simpleName)
        dialog.setContent(content)
    }

    /** The risk hint of a message confirmed in the list: report and block its sender, once confirmed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRiskHintConfirm(event: MsgIdEvent) {
        DialogHelper.showMeowCommonDialog {
            setTitle(LocaleUtils.getString(R.string.msg_api_make_sure_black_user))
            setPositiveButton(LocaleUtils.getString(R.string.mi_dialog_btn_positive_title), ReportConfirmAction(this@ConversationDetailFragment, event))
            setNegativeButton(LocaleUtils.getString(R.string.login_dialog_btn_no), ReportCancelAction)
        }
    }

    /** Once the store has deleted it, the lists under the chat drop its row and refresh. */
    fun deleteConversation(id: String) {
        MessageManager.deleteConversationAndMsg(id) {
            EventBus.post(ConversationIdEvent(id))
            EventBus.post(FromParam())
        }
    }

    fun afterChoosePhoto(images: List<String>) {
        // The camera's one path and the picker's list both end in one sendImages call to the
        // target with the single chat type.
        conversationPresenter?.sendImages(targetId, images.toMutableList(), CHAT_TYPE)
    }

    override fun onSend(content: String) {
        // Blank text, such as only spaces, sends nothing; otherwise the send button is turned off
        // before the presenter sends.
        if (content.isBlank()) return
        sendButtonEnable(false)
        conversationPresenter?.sendMessageText(targetId, content, CHAT_TYPE, null, openedConversationId)
    }

    override fun onEmojiGifClick(content: String) {
        conversationPresenter?.sendGif(targetId, content, CHAT_TYPE)
    }

    override fun openCamera() {
        MsgHelper.getLogger().i(tag(), "openCamera")
        // Asked first; the grant (CameraPermissionGrantedListener) comes back here.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return PermissionModule.permissionManager.requestPermissions(requireContext(), arrayOf(Manifest.permission.CAMERA), TakePhotoPermissionRequest(this))
        }
        // recordVideo false starts the camera for a photo; its result comes to onActivityResult
        // under REQUEST_CODE_FU_CAMERA.
        startActivityForResult(Intent(context, UiKitBeautyCameraActivity::class.java).putExtra("recordVideo", false), REQUEST_CODE_FU_CAMERA)
    }

    /** A photo taken is sent as the album's are. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_FU_CAMERA && resultCode == Activity.RESULT_OK) {
            // A result without a path string sends nothing.
            data?.getStringExtra("path")?.let { afterChoosePhoto(listOf(it)) }
        }
    }

    override fun openAlbum() {
        // The picker is shown in the view with id ll_conversation_list and hands the chosen images
        // to ChooseImageListener.
        PickerDelegateFragment.PickerBuilder().setResultListener(ChooseImageListener(this)).show(this, R.id.ll_conversation_list)
    }

    override fun onGiftClick() {}

    override fun onTogetherPlayClick() {}

    override fun onExtendLayoutVisibilityChanged(isShow: Boolean) {}

    override fun onLayoutChanged() {
        // Keeps the newest message in view when the input area changes the layout.
        binding?.recyclerView?.scrollToPosition(0)
    }

    override fun onTextChanged2(content: String) {}

    override fun onAudioBanned() {}

    override fun onDestroyView() {
        // Undoes onCreateView: unregistering and dropping the binding let the next onCreateView
        // register and build afresh.
        EventBus.unregister(this)
        adapter?.release()
        binding = null
        super.onDestroyView()
    }
}
