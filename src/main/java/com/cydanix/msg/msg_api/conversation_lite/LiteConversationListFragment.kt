/*
 * Shows the conversation list inside another screen, with the search bar hidden. The view's
 * binding lives from onCreateView to onDestroyView, and the list is requested as soon as the view
 * exists. The presenter answers through loadConversationList, which passes the result through
 * onFilterList before the adapter or the empty state sees it. Pull-to-refresh and load-more both
 * go back to the presenter. Presenter and adapter are built lazily on first use, so a subclass
 * that overrides either one has its instance used everywhere.
 */
package com.cydanix.msg.msg_api.conversation_lite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import chat.callback.ConversationListView
import com.cydanix.msg.msg_api.conversation.adapter.ConversationListAdapter
import com.cydanix.msg.msg_api.conversation.presenter.ConversationListPresenter
import com.cydanix.msg.msg_api.databinding.MsgFragmentConversationListBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.torrato.core.uikit.containers.BaseFragment
import com.torrato.core.uikit.view.UiKitRefreshLayout

/**
 * `/msg/lite_conversation_list`: the conversation list without the search bar, for screens that
 * embed it. Subclasses pick which conversations show ([onFilterList]) and may bring their own
 * presenter and adapter.
 */
open class LiteConversationListFragment : BaseFragment(true), ConversationListView,
    UiKitRefreshLayout.RefreshEventListener {

    /**
     * Set only between onCreateView and onDestroyView; the binding getter throws while this is
     * null.
     */
    private var _binding: MsgFragmentConversationListBinding? = null
    protected val binding: MsgFragmentConversationListBinding
        get() = _binding!!

    open val presenter: ConversationListPresenter by lazy { ConversationListPresenter(this) }

    /**
     * Reads presenter through its overridable getter, so the adapter is built with a subclass's
     * presenter when there is one.
     */
    open val recyclerAdapter: ConversationListAdapter by lazy { ConversationListAdapter(context, presenter) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MsgFragmentConversationListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchLayout.visibility = View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = recyclerAdapter
        binding.refreshLayout.setOnRefreshListener(this)
        // Stays up until the first result arrives, because loadConversationList is what hides it.
        binding.loadingView.show()
        presenter.getConversationList(TAG)
    }

    override fun loadConversationList(oriList: List<ConversationBean>) {
        // The empty layout follows the filtered list, not the loaded one: if 5 conversations load
        // and the filter keeps 0, the empty layout shows.
        val shown = onFilterList(oriList)
        binding.loadingView.hide()
        binding.refreshLayout.stopRefreshAndLoadMore()
        // The adapter only ever receives the filtered list.
        recyclerAdapter.updateConversations(shown)
        binding.emptyLayout.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
    }

    /** The conversations to show out of those loaded; all of them here. */
    open fun onFilterList(oriList: List<ConversationBean>): List<ConversationBean> = oriList

    override fun unMatchConversation(pos: Int) {
        recyclerAdapter.removeConversation(pos)
    }

    override fun onRefresh() {
        presenter.getConversationList(TAG)
    }

    override fun onLoadMore() {
        // Loads more rows from the database, passing the number of conversations the presenter
        // already counts.
        presenter.loadConversationListForDB(presenter.getConversationCount())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not hold the destroyed view tree; binding must not be read
        // after this.
        _binding = null
    }

    companion object {
        private const val TAG = "LiteConversationListFragment"
    }
}
