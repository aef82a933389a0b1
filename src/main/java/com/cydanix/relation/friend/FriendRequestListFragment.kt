/*
 * Shows a pull-to-refresh list of incoming friend requests, with a header count, backed by a view
 * model shared with the host activity. Three LiveData streams drive the screen: the request count
 * fills the header, the apply records fill the adapter, and deal results remove handled rows from
 * the adapter's own list. Accept, reject and ignore-all all go through dealFriendRequests, and the
 * list then updates from the deal result rather than by reloading. The wrapper binding must be set
 * in onCreateView before onViewCreated casts it back.
 */
package com.cydanix.relation.friend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.net.Resource2
import app.router.Router
import app.util3.ToastUtils
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import com.torrato.language_api.R
import com.cydanix.relation.friend.bean.FriendApplyRecordList
import com.cydanix.relation.friend.bean.FriendRequestBean
import com.cydanix.relation.friend.bean.FriendRequestCount
import com.cydanix.relation.friend.databinding.MemberFragmentFriendListBinding
import com.cydanix.view.MeowRefreshListViewFragment
import friend.request.FriendRequestPage
import locale.LocaleUtils

/**
 * Passes itself to the adapter as its action listener, so avatar, accept and reject taps on a row
 * come back to the methods at the end of this class.
 */
class FriendRequestListFragment : MeowRefreshListViewFragment(),
    FriendRequestListAdapter.FriendRequestActionListener {

    companion object {
        const val TAG = "FriendRequestListFragment"
    }

    /**
     * Activity-scoped, so the view model and its LiveData outlive this fragment's view; observers
     * get the last value again when the view is recreated.
     */
    private val mViewModel: FriendRequestViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before super.onCreateView runs; onViewCreated later casts it to
        // MemberFragmentFriendListBinding.
        mWrapperViewBinding = MemberFragmentFriendListBinding.inflate(layoutInflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val wrapperViewBinding = mWrapperViewBinding as MemberFragmentFriendListBinding

        mViewModel.requestCountLiveData.observe(viewLifecycleOwner) { result: Resource2<*> ->
            if (result is Resource2.Success) {
                val requestCount = result.data as? FriendRequestCount
                // Missing data falls back to zero, so a null payload shows the header with 0 and
                // 0.
                val total = requestCount?.totalCount ?: 0
                val haveInList = requestCount?.haveCount ?: 0
                wrapperViewBinding.tvHead.text =
                    String.format(LocaleUtils.getString(R.string.friend_numbers_format), haveInList, total)
            }
        }
        mViewModel.applyRecordsLiveData.observe(viewLifecycleOwner) { result: Resource2<*> ->
            if (result !is Resource2.Idle && mRefreshViewBinding.refreshLayout.state == RefreshState.Refreshing) {
                mRefreshViewBinding.refreshLayout.finishRefresh()
            }
            if (result is Resource2.Success) {
                val applyList = result.data as? FriendApplyRecordList
                val items = applyList?.list
                // On a null or empty list the ignore-all button is hidden and the empty hint is
                // shown with a no-op retry.
                if (items.isNullOrEmpty()) {
                    wrapperViewBinding.tvIgnore.visibility = View.INVISIBLE
                    inflateEmptyView(
                        View.VISIBLE,
                        LocaleUtils.getString(R.string.member_friend_request_empty),
                        com.torrato.core.uikit.R.drawable.meow_bg_hint_fail
                    ) { }
                } else {
                    wrapperViewBinding.tvIgnore.visibility = View.VISIBLE
                    inflateEmptyView(
                        View.GONE,
                        ""
                    )
                }
                (mRefreshViewBinding.recyclerView.adapter as? FriendRequestListAdapter)?.updateItems(items ?: emptyList())
            } else if (result is Resource2.Error) {
                // The error text is shown in the empty view, and tapping it starts the refresh
                // layout's auto refresh.
                inflateEmptyView(
                    View.VISIBLE,
                    result.error
                ) { mRefreshViewBinding.refreshLayout.autoRefresh() }
            }
        }

        wrapperViewBinding.tvIgnore.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (wrapperViewBinding.tvIgnore.visibility != View.VISIBLE) return
                val adapter = mRefreshViewBinding.recyclerView.adapter as? FriendRequestListAdapter
                // Sends every row currently in the adapter with code 3; accept and reject send one
                // bean with 1 or 2.
                val itemBeanList = adapter?.items ?: return
                mViewModel.dealFriendRequests(itemBeanList, 3)
            }
        })

        mViewModel.dealResultLiveData.observe(viewLifecycleOwner) { result: Resource2<*> ->
            if (result is Resource2.Success) {
                val requestPage = result.data as? FriendRequestPage ?: return@observe
                val adapter =
                    mRefreshViewBinding.recyclerView.adapter as? FriendRequestListAdapter ?: return@observe
                // This is the adapter's own mutable list, so removing from it changes what the
                // adapter shows and needs the notify call below.
                val itemBeanList: MutableList<FriendRequestBean> = adapter.items
                // For example, total 3 with 4 requests removes all 4, and a page with exactly one
                // request removes that one. Any other page removes nothing. Removal depends on
                // FriendRequestBean equality.
                if (requestPage.total == 3 && requestPage.requests.size > 1) {
                    itemBeanList.removeAll(requestPage.requests)
                } else if (requestPage.requests.size == 1) {
                    itemBeanList.remove(requestPage.requests[0])
                }
                adapter.notifyDataSetChanged()

                // Same empty-state handling as the apply-records observer, applied after local
                // removal.
                if (itemBeanList.size == 0) {
                    wrapperViewBinding.tvIgnore.visibility = View.INVISIBLE
                    inflateEmptyView(
                        View.VISIBLE,
                        LocaleUtils.getString(R.string.member_friend_request_empty),
                        com.torrato.core.uikit.R.drawable.meow_bg_hint_fail
                    ) { }
                } else {
                    wrapperViewBinding.tvIgnore.visibility = View.VISIBLE
                    inflateEmptyView(
                        View.GONE,
                        ""
                    )
                }
            } else if (result is Resource2.Error) {
                // A failed deal only shows a toast and leaves the list unchanged.
                ToastUtils.showShortToastText(result.error)
            }
        }

        mRefreshViewBinding.recyclerView.apply {
            adapter = FriendRequestListAdapter(this@FriendRequestListFragment)
            layoutManager = LinearLayoutManager(context)
        }
        // Load more is turned off, so the list only fills from loadApplyRecords.
        mRefreshViewBinding.refreshLayout.setLoadMoreEnable(false)
        mViewModel.loadRequestCountAsync()
        mViewModel.loadApplyRecords()
    }

    override fun onRefresh() {
        super.onRefresh()
        // A refresh reloads both the header count and the list.
        mViewModel.loadRequestCountAsync()
        mViewModel.loadApplyRecords()
    }

    override fun onClickAvatar(position: Int, bean: FriendRequestBean) {
        // Opens the profile dialog route, passing the requester's member_id, which is null when
        // the bean has no member.
        Router.build("/meow/profile/dialog").addParameterWithType("member_id", bean.member?.member_id).go()
    }

    override fun onClickAccept(position: Int, bean: FriendRequestBean) {
        mViewModel.dealFriendRequests(listOf(bean), 1)
    }

    override fun onClickReject(position: Int, bean: FriendRequestBean) {
        mViewModel.dealFriendRequests(listOf(bean), 2)
    }

}
