/*
 * Shows the user's conversation list and keeps it in sync with the presenter and app-wide EventBus
 * events. On first view creation it builds the presenter and adapter and requests the list. The
 * presenter answers through loadConversationList and unMatchConversation. A two-state mode (NORMAL
 * or SEARCH) decides whether text input runs searches and whether pull-to-refresh and load-more
 * are honoured. onResume leaves search, clears the text and schedules a delayed reload. Event
 * subscribers reload, delete or patch unread counts.
 */
package com.cydanix.msg.msg_api.conversation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.common.utils.KeyboardUtils
import com.torrato.core.notification.NotificationChannelSpec
import com.torrato.core.notification.NotificationModule
import com.torrato.core.uikit.component.DialogHelper
import com.torrato.core.uikit.containers.BaseFragment
import com.torrato.core.uikit.view.UiKitRefreshLayout
import com.torrato.language_api.R
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.msg.msg_api.conversation.adapter.ConversationListAdapter
import com.cydanix.msg.msg_api.conversation.adapter.ScrollLinearLayoutManager
import com.cydanix.msg.msg_api.conversation.presenter.ConversationListPresenter
import com.cydanix.msg.msg_api.databinding.MsgFragmentConversationListBinding
import com.cydanix.msg.msg_api.manager.MessageManager
import com.cydanix.msg.msg_api.utils.MsgPreviewUtils
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.utils.MsgSensorsUtils
import app.log3.LogFacade
import app.storage.StorageManager2
import app.util3.DateChecker
import app.router.Router
import app.msg.config.AppConfig
import app.msg.event.ConversationCountEvent
import app.msg.event.ConversationIdEvent
import app.msg.event.MsgEvent
import app.msg.event.MsgListEvent
import app.data.Action4
import app.data.MemberEntry
import chat.callback.ConversationListView
import chat.callback.ConversationLongClickListener
import event2.EventBus
import locale.LocaleUtils
import msg.manager.MsgHelper
import navigation.NavigatorHolder
import org.greenrobot.eventbus.Subscribe
import app.session.SessionManager
import params.FromParam
import params.StringParam
import text.utils.StringUtils
import org.greenrobot.eventbus.ThreadMode

class TabConversationListFragment : BaseFragment(true), UiKitRefreshLayout.RefreshEventListener, ConversationListView,
        ConversationLongClickListener {

    /**
     * Kept across view recreation: onCreateView inflates, registers with EventBus and runs
     * initView only while this is null, so all three happen once per fragment instance.
     */
    private var binding: MsgFragmentConversationListBinding? = null
    var presenter: ConversationListPresenter? = null
    var recyclerAdapter: ConversationListAdapter? = null
    /**
     * Source tag handed to the presenter: "init" for the first load, "refresh" on pull and
     * "load_more" on paging.
     */
    private var pullOrDown: String? = null
    private var manager: LinearLayoutManager? = null
    /**
     * Updated by receiveMsg, but only for messages whose type MsgPreviewUtils.isSupportedMsgType
     * accepts.
     */
    var maxMsgId: String? = null
    /**
     * True between onResume and onPause.
     */
    private var isResume = false

    var fromPage = "" // 从哪里来的


    /**
     * SEARCH makes onRefresh and onLoadMore stop the refresh animation and return without loading.
     */
    enum class Mode {
        NORMAL, SEARCH
    }

    private val TAG = TabConversationListFragment::class.java.simpleName

    private var mMode: Mode = Mode.NORMAL
    /**
     * Cleared and refilled from the presenter's cache on every loadConversationList, so it only
     * holds the latest online states.
     */
    private var mOnlineMembersSet: HashMap<String, MemberStateExtModel> = hashMapOf()

    private var mForbidNotifyWithResume: Boolean = false

    companion object {
        /**
         * When fromPage equals this value, the search bar is hidden and none of its listeners are
         * attached.
         */
        const val FROM_PAGE_LIVE = "public_live"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = MsgFragmentConversationListBinding.inflate(inflater, container, false)
            EventBus.register(this)
            initView()
        }
        // Re-tagged on every call, unlike the one-time setup above, so the root always carries the
        // current "fragment_type" argument.
        binding?.root?.tag = arguments?.getInt("fragment_type")
        return binding?.root
    }


    private fun initSearchLayout() {

        if (fromPage == FROM_PAGE_LIVE) {
            binding?.searchLayout?.visibility = View.GONE
            return
        }

        // Watches the search box: toggles the clear button and switches between search results and
        // the normal list.
        binding?.searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val clearIb = binding?.clearImageButton
                if (s?.isEmpty() == true) {
                    clearIb?.visibility = View.GONE
                } else {
                    clearIb?.visibility = View.VISIBLE
                }
            }

            // Order matters here: the old mode is checked before it is reassigned. Typing "a"
            // gives SEARCH and a search for "a". Deleting back to empty, with the mode still
            // SEARCH, reloads the full list and then sets NORMAL.
            override fun afterTextChanged(s: Editable) {
                val inputStr = s.toString().trim()
                if (StringUtils.isNullLiteral(inputStr) && mMode == Mode.SEARCH) {
                    presenter?.getConversationList(TAG)
                }
                mMode = if (StringUtils.isNullLiteral(inputStr)) Mode.NORMAL else Mode.SEARCH
                if (!StringUtils.isNullLiteral(inputStr)) {
                    presenter?.getSearchConversationList(inputStr)
                }
            }
        })

        // Handles only the keyboard's search action and consumes it even when the text is empty;
        // the keyboard is hidden only when a search actually runs.
        binding?.searchEditText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val input: String = binding?.searchEditText?.text?.trim().toString()
                if (!StringUtils.isNullLiteral(input)) {
                    mMode = Mode.SEARCH
                    presenter?.getSearchConversationList(input)
                    KeyboardUtils.hideSoftInputAndUnfocus(requireActivity(), binding?.searchEditText)
                }
                true
            } else false
        }

        // Clearing the text fires afterTextChanged, which restores the normal list if a search was
        // active.
        binding?.clearImageButton?.setOnClickListener { binding?.searchEditText?.setText("") }
    }

    /**
     * Shows or hides the loading view, then asks the presenter for the list using the current
     * pullOrDown tag and offset (default 0).
     */
    private fun getData(showLoading: Boolean,offset:Int=0) {
        MsgHelper.getLogger().i(TAG, "getDataFromService :: request api before :: showLoading = $showLoading, offset = $offset")

        if (showLoading) {
            binding?.loadingView?.show()
        } else {
            binding?.loadingView?.hide()
        }
        presenter?.getConversationList(pullOrDown.toString(),offset)


    }

    private fun initView() {
        // The presenter must exist first: the adapter is built only when it is non-null, and the
        // search listeners call it.
        presenter = ConversationListPresenter(this)
        initSearchLayout()

        recyclerAdapter = presenter?.let { ConversationListAdapter(context, it) }
        recyclerAdapter?.setConversationListener(this)
        // Layout manager locked to vertical scrolling, with scrolling switched on explicitly.
        manager = object :
            ScrollLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        (manager as ScrollLinearLayoutManager).setScrollEnabled(true)
        binding?.recyclerView?.layoutManager = manager
        binding?.recyclerView?.adapter = recyclerAdapter
        // Lets the pool keep up to 10 recycled conversation rows; 0 is used as the view type if
        // the adapter is missing.
        binding?.recyclerView?.recycledViewPool?.setMaxRecycledViews(
            recyclerAdapter?.getConversationViewType() ?: 0, 10
        )


        binding?.refreshLayout?.setOnRefreshListener(this)

        // Set before the first getData so the initial request is tagged "init".
        pullOrDown = "init"

        mMode = Mode.NORMAL

        getData(true)

    }


    /**
     * Drops repeated ids and keeps the first occurrence, so ids [a, b, a] become [a, b]. All UI
     * work happens in the online-state callback, after states are attached.
     */
    override fun loadConversationList(oriList: List<ConversationBean>) {
        val memberSet: HashSet<String> = hashSetOf()
        val temp: MutableList<ConversationBean> = mutableListOf()


        oriList.forEach { element ->
            if (memberSet.add(element.id)) {
                temp.add(element)
            }
        }

        //1.id 重新筛选一遍
        //2.加入会话状态信息


        presenter?.queryMembersOnlineState { memberSetCache ->
            mOnlineMembersSet.clear()
            mOnlineMembersSet.putAll(memberSetCache)
            temp.forEach {
                // A user absent from the online map gets a null stateInfo.
                it.user?.stateInfo = mOnlineMembersSet[it.user?.id]
            }
            binding?.loadingView?.hide()
            binding?.refreshLayout?.stopRefreshAndLoadMore()

            // 家族未读消息显示
            temp.find { it.conversation_type == "FamilyEntranceType" }?.let {
                // The family entrance row shows the count MessageManager reports for the current
                // member's family id instead of its own unread value.
                it.unreadCount = MessageManager.getOutOfRoomMsgCount(SessionManager.getInstance().getCurrentMember().family?.id?.toString())
            }

            recyclerAdapter?.updateConversations(temp)

            setEmptyView(temp, null)
        }

    }

    /**
     * Shows the empty layout when the list is null or empty and hides it otherwise.
     */
    private fun setEmptyView(temp: List<ConversationBean>?,str :String?) {
        var visible = View.VISIBLE
        if (!temp.isNullOrEmpty()) {
            visible = View.GONE
        }
        binding?.emptyLayout?.visibility = visible
    }


    override fun onLoadMore() {
        if (mMode == Mode.SEARCH) {
            binding?.refreshLayout?.stopRefreshAndLoadMore()
            return
        }
        pullOrDown = "load_more"
        // Paging reads from the database, using the presenter's current conversation count as the
        // offset.
        presenter?.loadConversationListForDB(presenter?.getConversationCount() ?: 0)
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }


    override fun onRefresh() {
        if (mMode == Mode.SEARCH) {
            binding?.refreshLayout?.stopRefreshAndLoadMore()
            return
        }
        pullOrDown = "refresh"
        getData(false)
    }

    /**
     * Both this and refreshConversationList subscribe to FromParam, so one post triggers a full
     * getData and a tagged presenter reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: FromParam) {
        getData(false)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncConversationUnreadCount(event: ConversationCountEvent) {
        presenter?.setUnreadCount(event.conversationId, event.count)
    }

    override fun onResume() {
        super.onResume()

        MsgSensorsUtils.trackPageView("message_page",SessionManager.isLoggedIn())

        setLightStatus(true)
        LogFacade.error(TAG, "receiveGiveUpChatEvent -> onResume ::")

        // The notification guide is shown only when the stored timestamp (0 if never saved) falls
        // on an earlier day and the subscribe channel is disabled.
        val lastShowTimestamp = StorageManager2.notClearCache.getLong("show_open_notify_guide", 0)
        recyclerAdapter?.setShowNotifyGuide(DateChecker.isNewDay(lastShowTimestamp) && !NotificationModule.isChannelEnabled(NotificationChannelSpec.SUBSCRIBE_CHANNEL.channelId));

        isResume = true
        // The mode is reset before the text is cleared, so the watcher's reload branch does not
        // fire; the delayed reload below handles refreshing instead.
        mMode = Mode.NORMAL
        val searchText = binding?.searchEditText?.text?.toString()
        if (!StringUtils.isNullLiteral(searchText)) binding?.searchEditText?.setText("")
        binding?.searchEditText?.clearFocus()
        notifyListWithOnResume()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    private fun notifyListWithOnResume() {
        LogFacade.info(TAG, "receiveGiveUpChatEvent -> notifyListWithOnResume :: mForbidNotifyWithResume = $mForbidNotifyWithResume")

        // Reloads 100 ms later on the main thread, tagged with TAG plus ":onResume".
        AsyncExecutor.postOnMain(100, { presenter?.getConversationList(TAG + ":onResume") })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMsg(event: MsgEvent) {
        val message = event.msg
        if (MsgPreviewUtils.isSupportedMsgType(message)) {
            maxMsgId = message.msgId
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteConversation(event: ConversationIdEvent) {
        // Removes the row from the adapter and the presenter's data, then posts a StringParam, as
        // unMatchConversation does.
        val id = event.conversationId
        recyclerAdapter?.removeConversationById(id)
        presenter?.removeConversation(id)
        EventBus.post(StringParam())
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshConversationList(event: FromParam) {
        presenter?.getConversationList(event.from)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeenModelStateAlert(event: Action4) {
        getData(false)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the one-time registration in onCreateView; it runs on destroy, not on view
        // destruction, because the binding outlives the view.
        EventBus.unregister(this)
    }




    /**
     * Sticky, so the last posted MsgListEvent is also delivered on registration; null entries are
     * filtered before caching.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun receiveConversationRefreshMsg(event: MsgListEvent) {
        val list = event.msgList
        presenter?.refreshListToCache(list.filterNotNull(), true,true)
    }

    override fun onConversationListLongClick(position: Int, view: View) {
        MsgHelper.getLogger().i(TAG, "onConversationListLongClick position = $position")
        val bean = recyclerAdapter?.getConversation(position) ?: return
        // Only conversations with isNormal set offer the delete dialog.
        if (!bean.isNormal) return
        NavigatorHolder.showDialog(DialogHelper.hintDialog {
            setTitle(LocaleUtils.getString(R.string.msg_api_make_sure_delete_chat))
            addPositiveButton(LocaleUtils.getString(R.string.msg_api_confirm)) {
                // The bean is read again at confirm time, so the unmatch uses whatever row is at
                // that position when the button is pressed.
                val bean2 = recyclerAdapter?.getConversation(position)
                bean2?.let { presenter?.unMatchConversation(it.id, it.user_id, true, position) }

            }
            addNegativeButton(LocaleUtils.getString(R.string.msg_api_cancel)) { }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, bean: Intent?) {
        MsgHelper.getLogger().i(TAG, "onActivityResult :: requestCode = $requestCode, resultCode = $resultCode, bean = $bean")
        // Acts only on a successful result for request code AppConfig.limit that carries data; a
        // missing conversation id becomes "0", which is then ignored.
        if (requestCode == AppConfig.limit && resultCode == Activity.RESULT_OK && bean != null) {
            val isRemove = bean.getBooleanExtra("remove", false)
            val conversationId = bean.getStringExtra("conversationId") ?: "0"
            MsgHelper.getLogger().i(TAG, "onActivityResult :: isRemove = $isRemove, conversationId = $conversationId")
            if (isRemove && conversationId != "0") {
                if (recyclerAdapter?.getPositionById()?.containsKey(conversationId) == true) {
                    val position = recyclerAdapter?.getPositionById()?.get(conversationId) ?: -1
                    MsgHelper.getLogger().i(TAG, "onActivityResult :: id map contains key conversationData id, position = $position")
                }
            }
        }
    }

    override fun unMatchConversation(position: Int) {
        // Called by the presenter after an unmatch; removes the row by position and notifies
        // listeners with a StringParam.
        recyclerAdapter?.removeConversation(position)
        EventBus.post(StringParam())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshFamilyUnreadCount(event: MemberEntry) {
        // A MemberEntry event triggers the same delayed reload as onResume, which refreshes the
        // family unread count shown in loadConversationList.
        notifyListWithOnResume()
    }


}
