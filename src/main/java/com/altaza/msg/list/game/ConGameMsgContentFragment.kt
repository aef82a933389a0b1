/*
 * Shows the game news list of one conversation, with a pull-to-refresh and a button that sends the
 * user into the game. Refreshing calls queryGameList, and the gameListLiveData observer stops the
 * spinner and submits rows to the adapter, using a single status row when the list is empty or a
 * first load fails. The conversation is marked read with 0 when the view is created and with 2
 * when it is destroyed, and each destroy posts a ConversationReadEvent. Tapping a status row
 * retries; game rows route by their type.
 */
package com.altaza.msg.list.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.altaza.cocos.CocosRuntime
import com.altaza.cocos.CocosScriptBuilder
import com.altaza.core.uikit.holder.ItemClickListener
import com.altaza.msg.list.databinding.FragmentMeowConGameNewsBinding
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.view.UiKitRefreshLayout
import com.torrato.language_api.R
import com.cydanix.msg.msg_common.msg.ConDetailViewModel
import conversation.ConversationItem
import conversation.StatusConversationItem
import event.ConversationReadEvent
import event2.EventBus
import hint.HintInfo
import locale.LocaleUtils
import navigation.NavigatorHolder
import app.net.Resource2
import app.router.Router
import app.runtime.applyStyle

class ConGameMsgContentFragment : Fragment(), UiKitRefreshLayout.RefreshEventListener,
    ItemClickListener<ConversationItem> {

    /**
     * Set by Router.inject in onCreate from the conversation_id parameter; stays null when that
     * parameter is absent.
     */
    var conversationId: String? = null


    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: FragmentMeowConGameNewsBinding
    private val mGameViewModel: ConGameViewModel by viewModels()
    private val mConDetailViewModel: ConDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which passes conversationId to markConAsRead.
        Router.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = FragmentMeowConGameNewsBinding.inflate(inflater, container, false)
        return mViewBinding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, including configuration changes, before the read event is
        // posted.
        mConDetailViewModel.markConAsRead(conversationId, 2)
        EventBus.post(ConversationReadEvent())
    }

    override fun onRefresh() {
        super<UiKitRefreshLayout.RefreshEventListener>.onRefresh();
        mGameViewModel.queryGameList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.refreshView.apply {
            // Only pull-to-refresh is offered; the list is always reloaded whole through
            // queryGameList.
            setLoadMoreEnable(false)
            setOnRefreshListener(this@ConGameMsgContentFragment)
        }

        val inflater = LayoutInflater.from(requireContext())
        val adapter = GameNewsListAdapter(inflater, this)
        val recyclerView = mViewBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        mViewBinding.btnGoGame.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Opens the world map, then the wheel game on top of it
                CocosRuntime.bridge.routeCocosPage(
                    *CocosScriptBuilder.buildOpenUiScripts("uiName=UI_WorldMap", "uiName=UI_WheelGame")
                )

                // Pops the navigation stack to its root after the game page is requested, so this
                // screen closes behind it.
                NavigatorHolder.popToRoot()
            }

        })

        mGameViewModel.gameListLiveData.observe(
            getViewLifecycleOwner()
        ) { listResource ->
            if (listResource !is Resource2.Idle) {
                mViewBinding.refreshView.stopRefresh();
            }
            when (listResource) {
                is Resource2.Success -> {
                    val data = listResource.data
                    // Null data, non-list data or an empty list all give one EMPTY status row
                    // instead of a blank screen.
                    if (data !is List<*> || data.isEmpty()) {
                        adapter.submitList(listOf(StatusConversationItem(HintInfo.EMPTY)))
                    } else {
                        // Elements that are not ConversationItem are dropped; for example [a,
                        // null, b] becomes [a, b].
                        adapter.submitList(data.filterIsInstance<ConversationItem>())
                    }
                }

                is Resource2.Error -> {
                    // An error only replaces an empty list, so a failed refresh keeps news that
                    // was already shown.
                    if (adapter.currentList.isEmpty()) {
                        adapter.submitList(
                            listOf(
                                StatusConversationItem(
                                    HintInfo.fromMessage(
                                        listResource.error
                                    )
                                )
                            )
                        )
                    }

                }

                else -> {}
            }

        }

        // Runs after the observer is registered, so the result of this first load goes through the
        // handler above.
        mViewBinding.refreshView.autoRefresh()

        applyStyle(mViewBinding.btnGoGame, LocaleUtils.getString(R.string.go_to_spin))
        // The 0 here pairs with the 2 sent from onDestroyView.
        mConDetailViewModel.markConAsRead(conversationId, 0)
    }

    override fun onItemClick(position: Int, bean: ConversationItem) {
        super<ItemClickListener>.onItemClick(position, bean)
        // Status rows stand for the empty and error states, so tapping one retries the load.
        if (bean is StatusConversationItem) {
            mViewBinding.refreshView.autoRefresh()
        } else if (bean is GameNewsItem) {
            // Types 4 and 3 are handled; any other GameNewsItem type ignores the click.
            if (bean.type == 4) {
                // Opens the world map, then the spin page on top of it
                CocosRuntime.bridge.routeCocosPage(
                    *CocosScriptBuilder.buildOpenUiScripts("uiName=UI_WorldMap", "uiName=UI_Tianpindian")
                )
                NavigatorHolder.popToRoot()
            } else if (bean.type == 3) {
                // bean.member may be null, in which case a null uid is passed to the profile
                // route.
                Router.build("/meow/profile/main")
                    .addParameterWithType("uid", bean.member?.id)
                    .go()
            }

        }
    }
}
