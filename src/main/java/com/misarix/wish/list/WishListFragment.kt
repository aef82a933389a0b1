/*
 * Shows a paged, pull-to-refresh list of wishes and passes refresh events, taps and menu choices
 * to a WishViewModel shared with the host activity. Refresh and load-more call loadWishList with
 * the current page. The wish-list observer then decides whether to replace or append rows and
 * whether to advance page, so page changes only after data arrives. Delete and like results come
 * back through their own observers and change single rows by id.
 */
package com.misarix.wish.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.altaza.core.uikit.holder.ItemClickListener
import com.torrato.base.common.utils.toPx
import com.torrato.core.uikit.component.DialogHelper
import com.torrato.core.uikit.view.UiKitRefreshLayout
import com.torrato.language_api.R.string
import com.misarix.moment.wish.R
import com.misarix.wish.WishViewModel
import com.misarix.wish.detail.WishDetailFragment
import com.cydanix.view.dismissPopupSafely
import com.cydanix.view.pop.PopupMenuListAdapter
import com.cydanix.widget.databinding.ViewRefreshListViewBinding
import hint.BaseBean2
import hint.HintInfo
import app.net.Resource2
import app.ui.popup.PopupMenus
import ui.popup.PopupMenuModel
import app.util3.ToastUtils
import locale.LocaleUtils

/**
 * Wish 列表 Fragment。
 *
 * 使用 [UiKitRefreshLayout] 实现下拉刷新 + 上拉加载。
 * 页码从 0 开始，每次加载到非空数据后递增；首页返回空列表时显示提示项。
 */
class WishListFragment : Fragment(), ItemClickListener<BaseBean2>,
    UiKitRefreshLayout.RefreshEventListener {

    companion object {
        const val TAG_FRAGMENT = "WishListFragment"
    }

    /**
     * Assigned in onCreateView; every later use, including the observers and listeners, depends on
     * that having run first.
     */
    private lateinit var mRefreshViewBinding: ViewRefreshListViewBinding

    /** 当前页码，0 为第一页。 */
    private var page = 0

    /** 与宿主 Activity 共享的 ViewModel。 */
    private val mWishViewModel: WishViewModel by activityViewModels()

    /** 点击更多按钮时弹出的删除菜单。 */
    private var mDelPopMenu: PopupWindow? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mRefreshViewBinding = ViewRefreshListViewBinding.inflate(inflater, container, false)
        return mRefreshViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRefreshViewBinding.refreshLayout.setOnRefreshListener(this)
        // The three observers below capture this one adapter, so every change to the list goes
        // through it.
        val wishListAdapter = WishListAdapter(LayoutInflater.from(context), this)
        mRefreshViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = wishListAdapter
        }
        // 观察愿望列表加载结果：Success 时判断是否为空末页、是否需要增页
        mWishViewModel.getWishList().observe(viewLifecycleOwner) { list ->
            mRefreshViewBinding.refreshLayout.stopRefreshAndLoadMore()
            if (list is Resource2.Success) {
                // The cast to List<BaseBean2> is unchecked at runtime; a data value that is not a
                // List becomes an empty list through as? and ?:.
                @Suppress("UNCHECKED_CAST")
                val datas = list.data as? List<BaseBean2> ?: emptyList()
                // Example: a refresh sets page to 0. A first page of 10 items replaces the rows
                // and page becomes 1. Load-more then asks for page 1, 5 items are appended, and
                // page becomes 2. An empty reply leaves page at 2, so the next load-more asks for
                // page 2 again.
                if (page == 0) {
                    // An empty first page shows a single hint row and leaves page at 0, so tapping
                    // that row or refreshing asks for page 0 again.
                    if (datas.isEmpty()) wishListAdapter.setData(listOf(HintInfo.default()))
                    else {
                        wishListAdapter.setData(datas)
                        page++
                    }
                } else {
                    if (datas.isNotEmpty()) {
                        wishListAdapter.appendData(datas)
                        page++
                    }
                }
            }
        }
        // 删除结果：回退栈为空时才显示 Toast；成功时移除对应条目
        mWishViewModel.getDeleteResult().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource2.Success -> {
                    // The detail fragment is added to the back stack of this same manager, so
                    // while it is open the count is at least 1 and no toast is shown here.
                    if (parentFragmentManager.backStackEntryCount == 0) {
                        ToastUtils.showToast(LocaleUtils.getString(string.moment_toast_delete_success))
                    }
                    // data must be the deleted wish's Long id; any other type throws
                    // ClassCastException.
                    wishListAdapter.removeData(result.data as Long)
                }

                is Resource2.Error -> {
                    if (parentFragmentManager.backStackEntryCount == 0) {
                        ToastUtils.showToast(result.error)
                    }
                }

                else -> {}
            }
        }
        // 点赞结果：Success 时更新对应条目
        mWishViewModel.getLike().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource2.Success -> wishListAdapter.incrementLikeCount(result.data as Long)
                else -> {}
            }
        }
        // 首次进入触发自动下拉刷新
        mRefreshViewBinding.refreshLayout.autoRefresh()
    }

    /** 上拉加载更多：page 已在加载成功时递增，直接请求下一页。 */
    override fun onLoadMore() {
        // The qualified super runs the listener interface's default body, then requests the page
        // value that the last non-empty load left behind.
        super<UiKitRefreshLayout.RefreshEventListener>.onLoadMore()
        mWishViewModel.loadWishList(page)
    }

    /** 下拉刷新：将 page 重置为 0，请求首页数据。 */
    override fun onRefresh() {
        super<UiKitRefreshLayout.RefreshEventListener>.onRefresh()
        // Resetting first makes the wish-list observer treat the reply as a first page and replace
        // the rows instead of appending.
        page = 0
        mWishViewModel.loadWishList(page)
    }

    override fun onPause() {
        super.onPause()
        mDelPopMenu?.dismissPopupSafely()
    }

    override fun onItemChildLongClick(position: Int, item: BaseBean2?, view: View?) {
        super<ItemClickListener>.onItemChildLongClick(position, item, view)
    }

    override fun onItemLongClick(position: Int, item: BaseBean2?) {
        super<ItemClickListener>.onItemLongClick(position, item)
    }

    /**
     * 点击列表项：
     * 1. 空状态 [HintInfo] → 触发重新加载；
     * 2. 愿望条目 [WishListItem] → 跳转 [WishDetailFragment]（通过 FragmentManager add + back stack）。
     */
    override fun onItemClick(position: Int, item: BaseBean2?) {
        super<ItemClickListener>.onItemClick(position, item)
        when (item) {
            is HintInfo -> mRefreshViewBinding.refreshLayout.autoRefresh()
            is WishListItem -> {
                // Inside apply, this is the new detail fragment, so this@WishListFragment is
                // needed to reach the list's manager; add keeps this list underneath, and going
                // back pops the detail.
                WishDetailFragment().apply {
                    val bundle = Bundle().apply {
                        putLong("wish_id", item.id)
                    }
                    arguments = bundle
                    val tag = WishDetailFragment::class.java.name
                    this@WishListFragment.parentFragmentManager.beginTransaction()
                        .add(R.id.wish_fl_container, this, tag)
                        .show(this)
                        .addToBackStack(tag)
                        .commit()
                }
                // Runs after the transaction is committed, passing the tapped wish's
                // newlyLikeCount to the view model.
                mWishViewModel.decreaseLikeCount(item.newlyLikeCount);
            }
        }
    }

    /**
     * 点击列表项子 View（如更多按钮）：弹出更多菜单（当前含"删除"选项），
     * 选择后弹出确认 Dialog，确认后调用 [WishViewModel.deleteWish]。
     */
    override fun onItemChildClick(position: Int, item: BaseBean2?, childView: View) {
        super<ItemClickListener>.onItemChildClick(position, item, childView)
        // Only wish rows react; hint rows and null items return here.
        if (item !is WishListItem) return
        when (childView.id) {
            R.id.wish_iv_more -> {
                val menuData = arrayListOf<PopupMenuModel>().apply {
                    // Item id 0 is the key matched by the 0 branch below; no other id is handled.
                    add(PopupMenuModel(0, LocaleUtils.getString(string.msg_api_delete)))
                }
                mDelPopMenu = PopupMenus.createMenuPopup(
                    requireContext(),
                    menuData,
                    60.toPx(),
                    object : PopupMenuListAdapter.OnItemClickListener {
                        override fun onItemClick(position: Int, menuModel: PopupMenuModel?) {
                            when (menuModel?.itemId) {
                                0 -> {
                                    // The dialog is shown through childFragmentManager, and
                                    // deleteWish runs only from its positive button.
                                    DialogHelper.showMeowCommonDialog(childFragmentManager) {
                                        setMessage(LocaleUtils.getString(string.wish_delete_content))
                                        setPositiveButton(LocaleUtils.getString(string.login_email_retransmission)) {
                                            mWishViewModel.deleteWish(
                                                item.id,
                                                item.newlyLikeCount
                                            )
                                        }
                                        setNegativeButton(LocaleUtils.getString(string.cancel))
                                    }
                                }
                            }
                        }
                    }
                )
                // The horizontal offset adds the button width in pixels to the converted -100 and
                // 8, so the popup's left edge sits 92 converted units left of the button's right
                // edge.
                mDelPopMenu?.showAsDropDown(
                    childView, (-100f).toPx() + childView.width + 8f.toPx(), 0
                )
            }
        }
    }
}
