/*
 * Shows the paged block list and lets the user toggle a member's block state through a confirm
 * dialog. Refresh and load-more both call loadBlockList with a page counter kept here. The
 * blockList observer replaces the rows for page 1 and appends later pages, and after a failed
 * later page it steps the counter back. The blockResult observer receives the changed member's id,
 * flips that member's flag, shows a toast and removes the row. The empty view shows whenever the
 * adapter holds no rows, and its action starts a refresh.
 */
package com.cydanix.member.relation.black

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.image.GlideImageLoader
import app.net.Resource2
import app.util3.ToastUtils
import com.torrato.core.uikit.R
import com.torrato.core.uikit.component.DialogHelper
import com.cydanix.member.relation.MemberRelationViewModel
import com.cydanix.member.relation.bean.BlockMember
import com.cydanix.member.relation.bean.BlockMemberWrapper
import com.cydanix.member.relation.databinding.MeowFragmentBlacklistBinding
import com.cydanix.view.MeowRefreshListViewFragment
import locale.LocaleUtils
import navigation.NavigatorHolder

class MeowBlacklistFragment : MeowRefreshListViewFragment() {
    /**
     * Last requested page, starting at 1. Refresh resets it and load-more raises it before the
     * request goes out.
     */
    private var page = 1

    private lateinit var mViewBinding: MeowFragmentBlacklistBinding
    private val mViewModel by viewModels<MemberRelationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = MeowFragmentBlacklistBinding.inflate(inflater, container, false)
        mViewBinding = binding
        // The same binding is kept for this class and is also handed to the base class before
        // super.onCreateView runs.
        mWrapperViewBinding = binding
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onLoadMore() {
        super.onLoadMore()
        // The pre-increment requests the next page, so page 1 becomes 2 and page 2 is requested.
        mViewModel.loadBlockList(++page)
    }

    override fun onRefresh() {
        super.onRefresh()
        // Resetting the counter makes the observer treat the response as page 1 and clear the old
        // rows.
        page = 1
        mViewModel.loadBlockList(page)
    }

    private fun internalInflateEmptyView(empty: Boolean) {
        inflateEmptyView(
            if (empty) View.VISIBLE else View.GONE,
            LocaleUtils.getString(
                com.torrato.language_api.R.string.friend_space_empty_str
            ),
            R.drawable.meow_bg_hint_confuse
        ) { mRefreshViewBinding.refreshLayout.autoRefresh() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlideImageLoader.setBackground(
            mViewBinding.root, R.drawable.meow_common_background
        )
        mViewBinding.ivBack.setOnClickListener { NavigatorHolder.dismissDialog() }
        val animator =
            mRefreshViewBinding.recyclerView.itemAnimator as DefaultItemAnimator
        animator.supportsChangeAnimations = false
        mRefreshViewBinding.recyclerView.layoutManager =
            LinearLayoutManager(context)
        val adapter = BlackListAdapter(layoutInflater)
        adapter.setOnItemClickListener { member: BlockMember? ->
            if (member == null) return@setOnItemClickListener
            DialogHelper.showMeowCommonDialog {
                setMessage(
                    if (!member.is_black)
                        LocaleUtils.getString(
                            com.torrato.language_api.R.string.msg_api_make_sure_black_user
                        )
                    else LocaleUtils.getString(
                        com.torrato.language_api.R.string.msg_api_make_sure_off_black_user
                    )
                )
                setPositiveButton(
                    LocaleUtils.getString(
                        com.torrato.language_api.R.string.mi_dialog_btn_positive_title
                    )
                ) {
                    // A member not yet blocked gets "block" and a blocked one gets "cancel". Rows
                    // here start with is_black true, so a first tap sends "cancel".
                    val command = if (!member.is_black) "block" else "cancel"
                    // A null id becomes an empty string, and the call is still made.
                    val id: String = member.id ?: ""
                    mViewModel.blockOrUnblock(command, id)
                }
                setNegativeButton(
                    LocaleUtils.getString(
                        com.torrato.language_api.R.string.login_dialog_btn_no
                    )
                ) {}
            }

        }
        mRefreshViewBinding.recyclerView.adapter = adapter

        mViewModel.blockList.observe(viewLifecycleOwner) { resource: Resource2<*>? ->
            mRefreshViewBinding.refreshLayout.stopRefreshAndLoadMore()
            // After an error on a later page the counter steps back. For example, a failed
            // load-more for page 3 returns page to 2, so the next load-more asks for 3 again.
            if (resource is Resource2.Error && page > 1) page--
            if (resource is Resource2.Success) {
                val list = resource.data
                // Data that is not a list is ignored, and each element is cast to
                // BlockMemberWrapper without being checked.
                if (list is List<*>) {
                    // Passing page == 1 as clearData makes a refresh replace the rows while later
                    // pages append.
                    adapter.updateItems(
                        list as List<BlockMemberWrapper>,
                        page == 1
                    )
                    internalInflateEmptyView(adapter.itemCount == 0)
                }
            } else if (resource is Resource2.Error && adapter.itemCount == 0) {
                // Only an error with no rows on screen shows the empty view. An error after rows
                // have loaded keeps those rows.
                inflateEmptyView(
                    View.VISIBLE,
                    LocaleUtils.getString(
                        com.torrato.language_api.R.string.friend_space_empty_str
                    ),
                    R.drawable.meow_bg_hint_confuse
                ) { mRefreshViewBinding.refreshLayout.autoRefresh() }
            }
        }

        mViewModel.blockResult.observe(viewLifecycleOwner) { resource: Resource2<*>? ->
            if (resource is Resource2.Success) {
                val id = resource.data
                // Data that is not a String id is ignored.
                if (id !is String) return@observe
                notifyItemRelationChange(id)
            } else if (resource is Resource2.Error) {
                ToastUtils.showToastText(resource.error)
            }
        }
        // Starts the first load through the refresh layout.
        mRefreshViewBinding.refreshLayout.autoRefresh()
    }

    /**
     * Scans every row for a member with the given id. The toast is chosen from the flag before it
     * flips, and the last matching index is the one removed.
     */
    private fun notifyItemRelationChange(id: String) {
        val adapter = mRefreshViewBinding.recyclerView.adapter as BlackListAdapter
        var removePosition = -1
        adapter.getItems().forEachIndexed { index: Int, memberWrapper: BlockMemberWrapper ->
            val member = memberWrapper.member
            if (member == null || member.id != id) return@forEachIndexed
            if (member.is_black) {
                ToastUtils.showToastRes(com.torrato.language_api.R.string.member_unblock_success)
            } else {
                ToastUtils.showToastRes(com.torrato.language_api.R.string.member_has_add_to_blacklist)
            }
            // Flips the flag after the toast, so a blocked member toasts unblock success and then
            // reads false.
            member.is_black = !member.is_black
            removePosition = index
        }
        // If no row matched, nothing is removed and the empty view stays as it was.
        if (removePosition != -1) {
            adapter.removeItem(removePosition)
            internalInflateEmptyView(adapter.getItems().isEmpty())
        }
    }
}
