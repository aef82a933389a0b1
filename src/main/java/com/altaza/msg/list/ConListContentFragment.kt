/*
 * Shows the conversation list with two tabs, "all" and "friends", and swaps the list, header count
 * and load-more behaviour between them. Each tab is a ModelDelegate subclass kept in an array
 * indexed by the tab constant. The fragment sends tab clicks, refresh and load-more gestures, and
 * EventBus messages to the delegate at the current index. Delegates observe LiveData from a
 * fragment-scoped ConListViewModel and an activity-scoped FriendRequestViewModel, and submit
 * results to one shared adapter. The delegates can only be built in onViewCreated, because their
 * observers bind to viewLifecycleOwner, and the event subscription comes last so no message
 * reaches an empty delegate array.
 */
package com.altaza.msg.list

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.altaza.core.uikit.holder.ItemClickListener
import com.altaza.msg.list.databinding.FragmentMeowConListBinding
import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.common.utils.CommonUtil
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.component.DialogHelper
import com.torrato.core.uikit.view.UiKitRefreshLayout
import com.cydanix.core.common.data.member.FriendMemberWrapper
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.msg.msg_common.msg.ConListViewModel
import com.cydanix.relation.friend.FriendRequestViewModel
import com.cydanix.relation.friend.bean.FriendRequestCount
import com.daltavia.core.router._Router
import conversation.ConversationItem
import conversation.ConversationTypeTwoItem
import event2.EventBus as EventRegistry
import locale.LocaleUtils
import app.member.status.MemberStatusManager
import org.greenrobot.eventbus.Subscribe
import app.msg.event.MsgListEvent
import app.net.Resource2
import org.greenrobot.eventbus.ThreadMode
import params.FromParam
import params.StringParam
import app.router.Router
import service.locator.ServiceLocator
import app.util3.AppContext
import app.util3.ToastUtils

class ConListContentFragment : Fragment(), UiKitRefreshLayout.RefreshEventListener {


    companion object {
        const val TAG = "MeowConListContentFragment"


        /**
         * These values double as indexes into mModelDelegates, so they must match the order of the
         * arrayOf call in onViewCreated (0 for AllModelDelegate, 1 for FriendModel).
         */
        const val MODEL_ALL = 0
        const val MODEL_FRIEND = 1

        /**
         * 保存标记位
         * @see MODEL_ALL
         * @see MODEL_FRIEND
         */
        var mSelectModel: Int = MODEL_ALL
    }

    /**
     * Assigned in onCreateView and read by both delegates through their fragment reference.
     */
    lateinit var mContentBinding: FragmentMeowConListBinding


    internal val mConListViewModel: ConListViewModel by viewModels()

    /**
     * 与Activity共享的ViewModel
     */
    internal val mFriendViewModel: FriendRequestViewModel by activityViewModels()

    /**
     * 交换机模式代理实现
     */
    private lateinit var mModelDelegates: Array<ModelDelegate>

    /**
     * One adapter serves both tabs; switching tabs replaces its list rather than the adapter.
     */
    lateinit var mListAdapter: ConListAdapter

    /**
     * 根据好友请求未读数显示或移除好友请求入口
     */
    private fun switchFriendRequestUIStatus(res: Resource2<*>) {
        // Loading or error results are ignored, so the entry keeps whatever state it had before.
        if (res is Resource2.Success) {

            val requestCount = res.data as? FriendRequestCount

            val unreadNumber = requestCount?.unreadCount ?: 0

            val fragmentManager = childFragmentManager

            val fragmentTransaction = fragmentManager.beginTransaction()

            // The tag lookup keeps repeated emissions from adding a second entry fragment. For
            // example, an unread count of 3 adds the entry only if none exists, and a count of 0
            // removes it only if one exists.
            val existFragment = fragmentManager.findFragmentByTag("ConListFriendFragment")

            if (unreadNumber == 0) {
                if (existFragment != null) {
                    fragmentTransaction.remove(existFragment)
                }
            } else {
                if (existFragment == null) {
                    val newFragment = ConListFriendFragment()
                    fragmentTransaction.add(R.id.msg_fcl_friend_request, newFragment, "ConListFriendFragment").show(newFragment)
                }
            }

            // Commits even when nothing was added or removed.
            fragmentTransaction.commit()

        }
    }

    /**
     * The check skips re-showing a tab that is already selected. Because mSelectModel lives in the
     * companion object, a recreated view can start on the friends tab, and initialSelect forces
     * showTab to run once in that case.
     */
    private fun switchSelectModel(targetModel: Int, initialSelect: Boolean = false) {
        if (mSelectModel != targetModel || initialSelect) {
            mSelectModel = targetModel
            mModelDelegates[targetModel].showTab()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = FragmentMeowConListBinding.inflate(inflater, container, false)
        mContentBinding = inflate
        return inflate.root
    }

    /**
     * Unregisters first so no MAIN-thread event reaches this fragment after its view is gone. The
     * delegate array is then emptied, which drops the delegates together with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventRegistry.unregister(this)
        EventRegistry.post(StringParam())
        mModelDelegates = arrayOf()
    }


    /**
     * Load-more and refresh gestures go to the delegate of the current tab, looked up by the
     * static tab index.
     */
    override fun onLoadMore() {
        super.onLoadMore()
        mModelDelegates[mSelectModel].onLoadMore()
    }

    override fun onRefresh() {
        super.onRefresh()
        mModelDelegates[mSelectModel].onRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (mContentBinding.recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // The delegate constructors register observers on viewLifecycleOwner, which is why they
        // are created here and not earlier in the lifecycle.
        mModelDelegates = arrayOf(AllModelDelegate(this), FriendModel(this))
        mFriendViewModel.requestCountLiveData.observe(viewLifecycleOwner) {
            switchFriendRequestUIStatus(it)
        }
        mContentBinding.tvSelectAll.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                switchSelectModel(MODEL_ALL)
            }
        })
        mContentBinding.tvSelectFriends.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                switchSelectModel(MODEL_FRIEND)
            }
        })
        mContentBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            mListAdapter =
                ConListAdapter(layoutInflater, OnItemClickListenerImpl())
            adapter = mListAdapter
        }
        mContentBinding.refreshView.setOnRefreshListener(this)

        // Forces the initial tab to render even though mSelectModel already holds its value.
        switchSelectModel(mSelectModel, true)

        mFriendViewModel.loadRequestCountAsync()
        // Registered last, after the delegates exist, because both subscriber methods index into
        // mModelDelegates.
        EventRegistry.register(this)
    }

    /**
     * MAIN thread mode makes these handlers run on the UI thread, so they may touch views and
     * LiveData-driven state directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveConversationRefreshMsg(event: MsgListEvent) {
        _Router.logger.d("MeowConListContentFragment", "receiveConversationRefreshMsg")
        mModelDelegates[mSelectModel].onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshConversationList(event: FromParam) {
        _Router.logger.d("MeowConListContentFragment", "refreshConversationList")
        mModelDelegates[mSelectModel].onRefresh()
    }


    /**
     * 选择全部
     */
    class AllModelDelegate(fragment: ConListContentFragment) : ModelDelegate(fragment) {


        init {


            // Every observer checks the shared tab index because both delegates stay subscribed at
            // the same time; only the visible tab may write to the header or the list.
            fragment.mConListViewModel.totalCount.observe(fragment.viewLifecycleOwner) {
                if (mSelectModel == MODEL_ALL) {
                    fragment.mContentBinding.tvContactCount.text = "$it $suffix"
                }
            }


            fragment.mConListViewModel.conList().observe(fragment.viewLifecycleOwner) {
                if (mSelectModel == MODEL_ALL) {
                    onInflateDataList(it)
                }
            }
            // A successful delete only requeries the total count here; the row update itself comes
            // through conList().
            fragment.mConListViewModel.deleteResult.observe(fragment.viewLifecycleOwner) {
                if (it == true) {
                    fragment.mConListViewModel.queryTotalConCount()
                }
            }
            // A new friend map changes how the all-tab query is built, so the first page is
            // reloaded.
            fragment.mFriendViewModel.friendMapLiveData.observe(fragment.viewLifecycleOwner) {
                if (mSelectModel == MODEL_ALL) {
                    loadConversations()
                }
            }
        }


        private val suffix: String by lazy {
            AppContext.getAppContext().getString(com.torrato.language_api.R.string.contacts)
        }

        /**
         * Setting clearBeforeSubmit before loading makes the first result of this tab empty the
         * list before its rows are shown.
         */
        override fun showTab() {
            trackClick("message_all")
            fragment.mContentBinding.apply {
                tvSelectAll.setTextColor(darkBrownColor)
                ivSelectAll.visibility = View.VISIBLE
                tvSelectFriends.setTextColor(lightBrownColor)
                ivSelectFriends.visibility = View.GONE
                refreshView.setLoadMoreEnable(true)
                clearBeforeSubmit = true
                loadConversations()
            }

        }

        /**
         * 下拉刷新和切换模式时触发重新加载
         */
        private fun loadConversations() {
            // Both the header count and page zero are requested; the results arrive later through
            // the observers in init.
            fragment.mConListViewModel.queryTotalConCount()
            fragment.mConListViewModel.queryConversationListByPage(
                0,
                fragment.mFriendViewModel.getFriendMap()
            )
        }

        /**
         * The offset is the number of rows already shown, so with 20 rows on screen the next page
         * is requested from offset 20.
         */
        override fun onLoadMore() {
            super.onLoadMore()
            clearBeforeSubmit = false
            fragment.mConListViewModel.queryConversationListByPage(
                fragment.mListAdapter.currentList.size,
                fragment.mFriendViewModel.getFriendMap()
            )
        }

        /**
         * Pull-to-refresh sets clearBeforeSubmit to false, so the list is diffed in place instead
         * of being blanked. The friend list is reloaded too, and its new map triggers another
         * reload through the friendMapLiveData observer.
         */
        override fun onRefresh() {
            super.onRefresh()
            clearBeforeSubmit = false
            loadConversations()
            fragment.mFriendViewModel.loadFriendListAsync()
        }


    }


    /**
     * 选择好友
     */
    class FriendModel(fragment: ConListContentFragment) : ModelDelegate(fragment) {


        private val friendViewModel: FriendRequestViewModel = fragment.mFriendViewModel

        private val conListViewModel: ConListViewModel = fragment.mConListViewModel

        init {
            // The friends tab reads friendConList and friendCount, separate streams from the all
            // tab, so both tabs can keep their observers without mixing data.
            conListViewModel.friendConList.observe(fragment.viewLifecycleOwner) {
                if (mSelectModel == MODEL_FRIEND) {
                    onInflateDataList(it)
                }
            }
            friendViewModel.friendMapLiveData.observe(fragment.viewLifecycleOwner) {
                if (mSelectModel == MODEL_FRIEND) {
                    addGameNewsEntry()
                }
            }
            conListViewModel.friendCount.observe(fragment.viewLifecycleOwner) {
                if (mSelectModel == MODEL_FRIEND) {
                    fragment.mContentBinding.tvContactCount.text = "$it $suffix"
                }
            }
        }


        private val suffix: String by lazy {
            AppContext.getAppContext().getString(com.torrato.language_api.R.string.moment_publish_good_friend)
        }

        /**
         * Load-more is disabled because this tab requests its whole list in one query and has no
         * paging.
         */
        override fun showTab() {
            fragment.mContentBinding.apply {
                tvSelectFriends.setTextColor(darkBrownColor)
                ivSelectFriends.visibility = View.VISIBLE
                tvSelectAll.setTextColor(lightBrownColor)
                ivSelectAll.visibility = View.GONE
                refreshView.setLoadMoreEnable(false)

            }
            trackClick("message_friends")
            clearBeforeSubmit = true
            addGameNewsEntry()
        }

        /**
         * Works on a mutable copy of the friend map, so the view model's own map is left
         * unchanged. The copy gets one extra entry under the fixed member id, so that conversation
         * is queried together with the real friends. The click handler sends the same id to its
         * own route.
         */
        private fun addGameNewsEntry() {
            conListViewModel.queryConversationByFriend(fragment.mFriendViewModel.getFriendMap().toMutableMap().apply {
                val friendInfo = FriendMemberWrapper()
                friendInfo.member = Member().apply {
                    id = "2d472d49b128ef094bc954e41f826272"
                }
                this["2d472d49b128ef094bc954e41f826272"] = friendInfo
            })
        }

        /**
         * Same pattern as the all tab: reload in place without clearing, and refresh the friend
         * list. The base class also refreshes the request count.
         */
        override fun onRefresh() {
            super.onRefresh()
            clearBeforeSubmit = false
            addGameNewsEntry()
            fragment.mFriendViewModel.loadFriendListAsync()
        }

    }

    /**
     * Holds the logic both tabs share. It submits rows to the adapter, ends the refresh or
     * load-more spinner, and then refreshes the online state of the shown members.
     */
    abstract class ModelDelegate(val fragment: ConListContentFragment) :
        UiKitRefreshLayout.RefreshEventListener {


        /**
         * 是否在提交前先清空列表，切换分组时为true
         */
        var clearBeforeSubmit: Boolean = false


        /**
         * Returns early once the fragment is detached, because this can run from a delayed
         * main-thread post after the view is gone.
         */
        fun submitList(it: List<ConversationItem>) {
            if (!CommonUtil.isFragmentAlive(fragment) || !fragment.isAdded) return
            val binding = fragment.mContentBinding

            fragment.mListAdapter.submitList(it)

            binding.refreshView.apply {
                // Only the spinner that is running is stopped; an idle layout is left untouched.
                when (state) {
                    RefreshState.Refreshing -> {
                        stopRefresh()
                    }

                    RefreshState.Loading -> {
                        stopLoadMore()
                    }

                    else -> {
                    }
                }
            }

            // Online status is fetched through AsyncExecutor, since syncFetchMemberStatus is a
            // blocking fetch.
            AsyncExecutor.submitSafely {
                notifyOnlineChanges(it, this)
            }
        }

        /**
         * Receives every list emission for the active tab and decides whether to end load-more,
         * show the blank placeholder, or submit rows.
         */
        fun onInflateDataList(it: List<ConversationItem>) {
            _Router.logger.d("MeowConListContentFragment", "list ${it.hashCode()}, beans ${ConListViewModel.EMPTY_CONVERSATIONS.hashCode()}")
            with(fragment.mContentBinding.refreshView) {
                when {
                    // This sentinel is matched by identity and only ends load-more without
                    // submitting anything, so the current rows stay as they are.
                    it === ConListViewModel.EMPTY_CONVERSATIONS -> {
                        stopLoadMore()

                    }
                    else -> {
                        // An empty result becomes a single placeholder row, which the adapter
                        // draws as the empty page.
                        if (it.isEmpty()) {
                            // 显示空白页
                            submitList(it = listOf(ConversationTypeTwoItem()))
                        } else {
                            // Submitting an empty list first and the real rows 50 ms later stops
                            // the adapter from diffing one tab's rows against the other's. The
                            // delay gives the clear time to apply before the new rows arrive.
                            if (clearBeforeSubmit) {
                                fragment.mListAdapter.submitList(listOf())
                                AsyncExecutor.postOnMain(50L) {
                                    submitList(it)
                                }

                            } else {
                                submitList(it)
                            }
                        }
                    }
                }
            }
        }

        /**
         * For each shown row, it compares the fetched online flag with the flag stored on the
         * item. When they differ, it updates the item and records the row's position with the
         * fetched state. Only those positions are then redrawn on the main thread.
         */
        private fun notifyOnlineChanges(conversations: List<ConversationItem>, delegate: ModelDelegate) {
            val userIds = conversations.map { it?.member?.id }
            val statusMap = MemberStatusManager.syncFetchMemberStatus(userIds.filterNotNull())
            // The fragment may have been destroyed during the blocking fetch, so it is checked
            // again before the adapter is read.
            if (!CommonUtil.isFragmentAlive(delegate.fragment) || !delegate.fragment.isAdded) return
            val changedPositions = mutableMapOf<Int, MemberStateExtModel?>()
            delegate.fragment.mListAdapter.currentList.forEachIndexed { index, conversation ->
                val memberState = statusMap[conversation.member?.id]

                val newOnline = memberState?.online == true
                if (newOnline != conversation.muted) {
                    conversation.muted = newOnline
                    changedPositions[index] = memberState
                }
            }

            // When no row changed, no main-thread work is posted.
            if (changedPositions.isEmpty()) {
                return
            }
            AsyncExecutor.postOnMain {
                if (!CommonUtil.isFragmentAlive(delegate.fragment) || !delegate.fragment.isAdded) return@postOnMain
                val listAdapter = delegate.fragment.mListAdapter
                val currentList = listAdapter.currentList
                changedPositions.forEach { (position, memberState) ->
                    val id = currentList.getOrNull(position)?.member?.id
                    // The list may have changed before this post ran, so a position is redrawn
                    // only if it still holds the same member the state was fetched for.
                    if (id == memberState?.user_id) {
                        // The payload updates only the online indicator instead of rebinding the
                        // whole row.
                        listAdapter.notifyItemChanged(position, ConListVisibilityPayload(memberState?.online == true))
                    }
                }
            }
        }

        companion object {
            /**
             * Both colours are read once from the application resources, when the companion object
             * is first used, and are shared by every delegate.
             */
            @ColorInt
            @JvmStatic
            val darkBrownColor = AppContext.getAppContext().resources.getColor(com.torrato.core.uikit.R.color.uikit_textDarkBrown)

            @ColorInt
            @JvmStatic
            val lightBrownColor = AppContext.getAppContext().resources.getColor(com.torrato.core.uikit.R.color.uikit_textLightBrown)

        }

        /**
         * Sends one click event naming the tab. If no LoginService is registered, the safe call
         * skips it and nothing is sent.
         */
        fun trackClick(naviName: String) {
            ServiceLocator.get(LoginService::class.java)?.handleEvent(Event("mutual_click_template")
                .put("\$title", "2v2_chat")
                .put("\$element_content", naviName))
        }

        /**
         * Every refresh in either tab also reloads the friend-request count, which drives the
         * entry shown by switchFriendRequestUIStatus.
         */
        override fun onRefresh() {
            super.onRefresh()
            fragment.mFriendViewModel.loadRequestCountAsync()
        }

        abstract fun showTab()
    }

    /**
     * Declared as an inner class so it can use the fragment's adapter, view model and child
     * fragment manager directly.
     */
    internal inner class OnItemClickListenerImpl : ItemClickListener<ConversationItem> {


        /**
         * Shared by all rows, so the one-second guard spans different items. For example, taps at
         * 5000 ms and 5600 ms are 600 ms apart, and the second one is dropped.
         */
        private var lastClickTime: Long = 0L

        override fun onItemClick(position: Int, item: ConversationItem) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
                _Router.logger.d("MeowConListContentFragment", "con list item click too fast $lastClickTime")
                return
            }
            lastClickTime = SystemClock.elapsedRealtime()
            val idTemp = item.member?.id

            // The fixed id added by FriendModel.addGameNewsEntry opens its own route. That row
            // skips the logout check and keeps its badge.
            if (idTemp == "2d472d49b128ef094bc954e41f826272") {
                Router.build("/msg/meow/game_news")
                    .addParameterWithType("conversation_id", item.key)
                    .addParameterWithType("uid", item.member?.id)
                    .go()
                return
            } else {
                val memberStateExtModel = MemberStatusManager.getMemberStatus(idTemp.orEmpty())
                // A member whose cached status says logged out gets a toast and is not opened.
                if (memberStateExtModel?.is_logout == true) {
                    ToastUtils.showShortToastText(LocaleUtils.getString(com.torrato.language_api.R.string.member_logout_hint))
                    return
                }
            }


            // The badge is cleared locally, and the ConListClearPayload partial update redraws
            // only that part before navigating.
            item.apply {
                badgeText = null
            }
            mListAdapter.notifyItemChanged(position, ConListClearPayload)

            Router.build("/msg/conversation_detail")
                .addParameterWithType("conversation_id", item.key)
                .go()
        }

        /**
         * Deletion happens only on confirm. A successful delete then triggers the count requery
         * observed in AllModelDelegate.
         */
        override fun onItemLongClick(position: Int, item: ConversationItem) {
            DialogHelper.showMeowCommonDialog(childFragmentManager) {
                setMessage(LocaleUtils.getString(com.torrato.language_api.R.string.msg_api_make_sure_delete_chat))
                setPositiveButton(LocaleUtils.getString(com.torrato.language_api.R.string.msg_api_confirm)) {
                    mConListViewModel.deleteConversation(item)
                }
                setNegativeButton(LocaleUtils.getString(com.torrato.language_api.R.string.msg_api_cancel)) {

                }
            }
        }

        override fun onItemChildClick(position: Int, item: ConversationItem, view: View) {
            super.onItemChildClick(position, item, view)
        }

    }
}
