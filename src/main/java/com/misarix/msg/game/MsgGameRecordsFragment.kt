/*
 * Shows a paged, pull-to-refresh list of game battle records for targetMember on a screen whose
 * back button dismisses the dialog. Refresh and load-more each ask MsgGameViewModel for a page of
 * 10. A single LiveData observer stops the matching spinner, then replaces the list, appends to
 * it, or falls back to a hint row in MsgGameRecordListAdapter. currentPage is the shared state
 * that tells the observer whether a result is a first page.
 */
package com.misarix.msg.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.altaza.core.uikit.holder.ItemClickListener
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import com.torrato.language_api.R
import com.cydanix.core.common.data.member.Member
import com.cydanix.view.RefreshListViewWithTitleFragment
import hint.HintInfo
import app.image.GlideImageLoader
import navigation.NavigatorHolder
import app.net.Resource2
import app.router.Router

class MsgGameRecordsFragment : RefreshListViewWithTitleFragment(), ItemClickListener<Any?> {

    /**
     * Every query reads this, so it needs to be set before the first refresh in onViewCreated;
     * Router.inject runs earlier, in onCreate.
     */
    var targetMember: Member? = null

    private val mViewModel by viewModels<MsgGameViewModel>()

    /**
     * A value of 1 means the next result is a first page. It rises by one after each non-empty
     * result, so after a non-empty first page it stays 2 until onRefresh sets it back to 1.
     */
    private var currentPage = 1

    override fun getTitle() = R.string.game_records

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onItemChildClick(position: Int, item: Any?, view: View?) {
        super.onItemChildClick(position, item, view)
    }

    override fun onItemChildLongClick(position: Int, item: Any?, view: View?) {
        super.onItemChildLongClick(position, item, view)
    }

    override fun onItemClick(position: Int, item: Any?) {
        super.onItemClick(position, item)
        // Clicking the empty or error hint asks the refresh layout to refresh again.
        if (item is HintInfo) {
            mRefreshViewBinding.refreshLayout.autoRefresh()
        }
    }

    override fun onItemLongClick(position: Int, item: Any?) {
        super.onItemLongClick(position, item)
    }

    override fun onLoadMore() {
        super.onLoadMore()
        // Requests page currentPage + 1 at 10 per page; only the observer moves currentPage, once
        // data arrives.
        mViewModel.queryGameBattleRecords(targetMember, currentPage + 1, 10)
    }

    override fun onRefresh() {
        super.onRefresh()
        currentPage = 1
        mViewModel.queryGameBattleRecords(targetMember, currentPage, 10)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlideImageLoader.setBackground(
            mWrapperViewBinding.root,
            com.torrato.core.uikit.R.drawable.meow_common_background
        )
        mWrapperViewBinding.ivBack.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                NavigatorHolder.dismissDialog()
            }
        })
        val layoutInflater = LayoutInflater.from(context)
        val adapter = MsgGameRecordListAdapter(layoutInflater, this)
        mRefreshViewBinding.refreshLayout.setLoadMoreEnable(false)
        val recyclerView = mRefreshViewBinding.recyclerView
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mViewModel.battleRecordsLiveData.observe(viewLifecycleOwner) {
            // The spinner is stopped before the result is checked, so it also stops on errors and
            // on data that is not a list.
            if (currentPage == 1) {
                mRefreshViewBinding.refreshLayout.stopRefresh()
            } else {
                mRefreshViewBinding.refreshLayout.stopLoadMore()
            }
            if (it is Resource2.Success<*>) {
                val data = it.data as? List<Any> ?: return@observe
                if (currentPage == 1) {
                    // an empty first page shows the empty-state item
                    if (data.isEmpty()) {
                        adapter.replaceItems(listOf(HintInfo.default))
                    } else {
                        adapter.replaceItems(data)
                    }
                } else {
                    adapter.addItems(data)
                }
                if (data.isNotEmpty()) {
                    currentPage++
                }
            } else if (it is Resource2.Error) {
                // An error shows a hint only when nothing is listed yet; rows already shown stay
                // in place.
                if (adapter.itemCount == 0) {
                    adapter.replaceItems(listOf(HintInfo.fromMessage(it.error)))
                }
            }
        }
        mRefreshViewBinding.refreshLayout.autoRefresh()
    }
}
