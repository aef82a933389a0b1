/*
 * Shows one wish and the members who liked it in a refreshable list, and lets the viewer like,
 * delete or report the wish. Loading starts with autoRefresh, which reaches onRefresh. The detail
 * result from the activity-scoped WishViewModel fills slot 0 of mDataList and starts a first
 * like-member load. Member results then rebuild the rest of the list, and page counts each
 * successful member load. Failure hints of type 11 (detail) and 13 (like list) sit in the same
 * list and retry when tapped. Member taps open a profile fragment in a child container, and the
 * back callback closes that child before leaving the screen.
 */
package com.misarix.wish.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.altaza.cocos.CocosRuntime
import com.altaza.core.uikit.holder.ItemClickListener
import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService
import com.misarix.moment.wish.R
import com.misarix.moment.wish.databinding.WishFragmentDetailBinding
import com.misarix.wish.WishViewModel
import com.misarix.wish.detail.holder.DetailPayload
import com.torrato.base.common.utils.AESUtil
import com.torrato.base.common.utils.toPx
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.R.drawable
import com.torrato.core.uikit.component.DialogHelper
import com.torrato.core.uikit.view.UiKitRefreshLayout
import com.torrato.language_api.R.string
import com.cydanix.core.common.data.member.Picture
import com.cydanix.view.dismissPopupSafely
import com.cydanix.view.pop.PopupMenuListAdapter
import com.cydanix.view.setMoreButton
import com.daltavia.core.router.route.parameter.SerializeType
import app.wish.WishDetail
import app.wish.WishMemberDetail
import app.image.GlideImageLoader
import app.net.Resource2
import app.router.Router
import app.runtime.applyStyle
import statusbar.StatusBarHelper
import app.ui.popup.PopupMenus
import service.locator.ServiceLocator
import app.util3.ToastUtils
import hint.BaseBean2
import hint.HintInfo
import locale.LocaleUtils
import ui.popup.PopupMenuModel

class WishDetailFragment : Fragment(), UiKitRefreshLayout.RefreshEventListener, ItemClickListener<BaseBean2> {

    /**
     * Compared with "FromWish" in onViewCreated to decide whether the bottom bubble action is
     * shown; read only after Router.inject(this) has run there.
     */
    var chatSource: String? = null
    /**
     * Sent with every detail, like, delete, report and member-list request, and with the Cocos
     * bubble refresh call.
     */
    var wishId: Long = 0
    /**
     * Scoped to the activity, so its LiveData is shared with other fragments of the same activity
     * and a new observer receives the latest value already held.
     */
    private val mViewModel: WishViewModel by activityViewModels()

    private lateinit var mViewBinding: WishFragmentDetailBinding
    /**
     * Index 0 is the header slot, holding the detail or its type-11 failure hint; later entries
     * are like members and possibly a type-13 hint. The adapter only ever receives copies of this
     * list.
     */
    internal var mDataList: MutableList<BaseBean2> = mutableListOf()
    /**
     * Next like-member page to request; each member success raises it by one, and a refresh of an
     * already-shown detail resets it to zero.
     */
    internal var page = 0


    /**
     * Runs on every detail success, so the more button is set again each time with the latest
     * delete permission and member id.
     */
    internal fun onInflateMoreView(canDelete: Boolean, memberId: String) {
        mViewBinding.root.setMoreButton(drawable.meow_ic_more_3) { view ->
            val menus = arrayListOf<PopupMenuModel>()
            // Exactly one entry is added: id 0 (delete) when the wish may be deleted, otherwise id
            // 1 (report); onItemClick below switches on these ids.
            menus.add(
                if (canDelete) {
                    PopupMenuModel(0, LocaleUtils.getString(string.msg_api_delete))
                } else {
                    PopupMenuModel(1, LocaleUtils.getString(string.msg_api_report))
                }
            )
            // Kept in a field so onPause and onDestroyView can close the menu that was shown last.
            mDelPopMenu =
                PopupMenus.createMenuPopup(
                    requireContext(), menus, 50.toPx(),
                    object : PopupMenuListAdapter.OnItemClickListener {
                        override fun onItemClick(position: Int, item: PopupMenuModel?) {
                            when (item?.itemId) {
                                0 -> {
                                    // Deletion only starts after the dialog's positive button; the
                                    // outcome arrives through the getDeleteResult observer, which
                                    // toasts and leaves the screen on success.
                                    DialogHelper.showMeowCommonDialog(
                                        childFragmentManager,
                                    ) {
                                        setMessage(LocaleUtils.getString(string.wish_delete_content))
                                        setPositiveButton(LocaleUtils.getString(string.login_email_retransmission)) {
                                            mViewModel.deleteWish(wishId, 0)
                                        }
                                        setNegativeButton(LocaleUtils.getString(string.cancel))
                                    }
                                }

                                1 -> {
                                    // The member id is empty when the detail has no member, and it
                                    // is encrypted with the MEMBER key pair before being routed
                                    // with the wish id and a report source of 1.
                                    Router.build("/feedback/report_center")
                                        .addParameter(
                                            "member_id",
                                            AESUtil.encryptWithKeys(
                                                memberId,
                                                AESUtil.KeyIv.MEMBER
                                            )
                                        )
                                        .addParameter("report_source", 1)
                                        .addParameter("wish_id", wishId)
                                        .go()
                                }
                            }
                        }
                    })
            // The horizontal offset is the anchor's width with 100 taken away and 8 added, each
            // value passed through toPx, so the menu is shifted relative to the button's own
            // width.
            mDelPopMenu?.showAsDropDown(
                view,
                ((-100f).toPx() + view.width + 8f.toPx()),
                0
            )
        }
    }

    private var mDelPopMenu: PopupWindow? = null

    /**
     * Enabled from creation and tied to the view lifecycle in onViewCreated. A profile opened by
     * routeMemberDetail sits on the child back stack, so back closes it first and only then pops
     * this fragment.
     */
    private val mOnBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Handle the back button event, such as closing the fragment
                if (childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStack()
                } else {
                    parentFragmentManager.popBackStack()
                }
            }

        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        mViewBinding = WishFragmentDetailBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the menu before the view goes, so no popup outlives its anchor.
        mDelPopMenu?.dismissPopupSafely()
        // Marks the wish read (v1/wish/read, despite the name unlikeWish) whenever the view is torn
        // down, so its new likes stop counting as new; the like itself stays.
        mViewModel.unlikeWish(wishId)
    }

    override fun onPause() {
        super.onPause()
        // The menu is also closed on every pause, not only when the view is destroyed.
        mDelPopMenu?.dismissPopupSafely()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Router.inject(this)
        // An empty listener makes this root consume taps so they do not reach views underneath.
        view.setOnClickListener {
            //避免穿透
        }
        //处理返回事件，先关闭底部菜单，在返回上级页面
        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        // Registered with viewLifecycleOwner, so the callback is removed automatically when the
        // view is destroyed.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, mOnBackPressedCallback)
        val backIcon = view.findViewById<ImageView>(com.cydanix.widget.R.id.view_iv_back)!!
        val marginLayoutParams = backIcon.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the back icon below the status bar by adding a top margin equal to the bar
        // height.
        marginLayoutParams.topMargin = StatusBarHelper.getStatusBarHeight(backIcon.context)
        backIcon.layoutParams = marginLayoutParams
        GlideImageLoader.loadResource(backIcon, drawable.meow_ic_back_4)
        backIcon.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                parentFragmentManager.popBackStack()
            }

        })

        GlideImageLoader.setBackground(
            mViewBinding.root,
            R.drawable.wish_bg_publish
        )
        view.findViewById<TextView>(com.cydanix.widget.R.id.view_tv_title)!!.text =
            LocaleUtils.getString(string.wish_content)
        val refreshLayout = mViewBinding.refreshView
        refreshLayout.setOnRefreshListener(this)

        val mAdapter = WishDetailAdapter(LayoutInflater.from(context), this)
        mViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        // Only when opened with this source: the bottom bubble action is shown and an exposure
        // event is logged; any other value hides the container.
        if (chatSource == "FromWish") {
            mViewBinding.flContent.visibility = View.VISIBLE
            applyStyle(
                mViewBinding.tvContent,
                LocaleUtils.getString(string.let_it_go)
            )
            GlideImageLoader.setBackground(
                mViewBinding.tvContent,
                R.drawable.wish_bg_like
            )
            mViewBinding.tvContent.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Notifies the Cocos side with the wish id before popping this fragment.
                    CocosRuntime.bridge.callCocosMethod(
                        "androidBubbleRefresh", mapOf("wish_id" to wishId)
                    )
                    parentFragmentManager.popBackStack()
                }

            })
            val service = ServiceLocator.get<LoginService>(LoginService::class.java)
            // Nothing is logged when the locator returns no LoginService.
            service?.handleEvent(
                Event("popup_expose")
                    .put("\$title", "square")
                    .put("popup_type", "wish_bubbles_push")
                    .putNullVal("attachment_id", wishId.toString())
            )
        } else {
            mViewBinding.flContent.visibility = View.GONE
        }
        // Both branches stop the refresh spinner first, so a failed load never leaves it running.
        mViewModel.getDetail().observe(
            viewLifecycleOwner
        ) { resource ->
            refreshLayout.stopRefreshAndLoadMore()
            when (resource) {
                is Resource2.Success -> {
                    val data = resource.data as? WishDetail ?: return@observe
                    // A header of type 10 or 11 is overwritten in place; any other first item gets
                    // the detail inserted in front of it. For example, a list of [hint 11, member]
                    // becomes [detail, member].
                    if (mDataList.isNotEmpty()) {
                        // item types 10 and 11 hold the detail slot at the top of the list
                        when (mDataList[0].getItemType()) {
                            10,
                            11,
                            -> mDataList[0] = data

                            else -> mDataList.add(0, data)
                        }
                    } else {
                        mDataList.add(data)
                    }
                    val memberId = data.member?.member_id ?: ""
                    onInflateMoreView(data.flag, memberId)
                    // A fresh copy is submitted, so the adapter never holds the list this fragment
                    // keeps mutating.
                    val items = mDataList.toList()
                    mAdapter.submitList(items)
                    // Always asks for page 0 here, whatever page currently holds; the member
                    // observer then raises page to 1.
                    mViewModel.loadLikeMembers(wishId, 0)
                }

                is Resource2.Error -> {
                    // Placed in the header slot using the same replace-or-insert rule as a
                    // success, so tapping it runs loadDetail again through onItemClick.
                    val hint = HintInfo(
                        11,
                        drawable.meow_bg_hint_fail,
                        resource.error
                    )

                    if (mDataList.isNotEmpty()) {
                        when (mDataList[0].getItemType()) {
                            10,
                            11,
                            -> mDataList[0] = hint

                            else -> mDataList.add(0, hint)
                        }
                    } else {
                        mDataList.add(hint)
                    }
                    val items = mDataList.toList()
                    mAdapter.submitList(items)
                }

                else -> {}
            }

        }
        mViewModel.getMembers().observe(
            viewLifecycleOwner
        ) { resource ->
            refreshLayout.stopRefreshAndLoadMore()
            when (resource) {
                is Resource2.Success -> {
                    // The received list replaces mDataList as a whole, and the current header is
                    // inserted into that received list itself.
                    val items = resource.data as MutableList<BaseBean2>
                    if (mDataList.size > 0) {
                        val info = mDataList[0]
                        if (11 == info.getItemType() ||
                            10 == info.getItemType()
                        ) {
                            items.add(0, info)
                        }
                    }
                    mDataList = items
                    mAdapter.submitList(mDataList.toList())
                    // Counts successful loads, so onLoadMore asks for the next page index.
                    page++
                }

                is Resource2.Error -> {
                    // Only a failure of the first page shows a hint; later load-more failures are
                    // dropped.
                    if (page != 0) return@observe
                    val info = mDataList.lastOrNull()
                    val hint = HintInfo(
                        13, drawable.meow_bg_hint_fail,
                        resource.error
                    )
                    // No hint is added when the list is empty or ends in a detail-failure hint, so
                    // two failure hints never stack.
                    if (info != null && info.getItemType() != 11) {
                        mDataList.add(hint)
                        mAdapter.submitList(mDataList.toList())
                    }
                }

                else -> {}
            }
        }
        mViewModel.getLike().observe(
            viewLifecycleOwner
        ) { resource ->
            when (resource) {
                is Resource2.Success -> {
                    ToastUtils.showToast(LocaleUtils.getString(string.wish_hint_like_success))
                    val item =
                        mDataList.firstOrNull() as? WishDetail ?: return@observe
                    // The shared detail object is changed in place; the copy held by the adapter
                    // refers to the same object, so the payload rebind sees the new flag.
                    item.wishBean?.likedByMe = true
                    mAdapter.notifyItemChanged(0, DetailPayload.ChangePayload)
                    // The like list reloads from page 0, which bumps page by one on success, so
                    // the counter restarts at zero to match the reloaded list.
                    page = 0
                    mViewModel.loadLikeMembers(wishId, page)
                }

                is Resource2.Error -> {
                    ToastUtils.showToast(resource.error)
                }

                else -> {}
            }
        }
        mViewModel.getDeleteResult().observe(
            viewLifecycleOwner
        ) { resource ->
            when (resource) {
                is Resource2.Success -> {
                    ToastUtils.showToast(LocaleUtils.getString(string.moment_toast_delete_success))
                    parentFragmentManager.popBackStack()
                }

                is Resource2.Error -> {
                    ToastUtils.showToast(resource.error)
                }

                else -> {}
            }
        }
        refreshLayout.autoRefresh()
    }

    override fun onItemClick(position: Int, item: BaseBean2?) {
        super.onItemClick(position, item)
        // Routes by item type: 12 opens the liking member's profile, 13 retries the like list at
        // the current page, and 11 retries the detail.
        if (item == null) return
        when (item.getItemType()) {
            12 -> {
                val bean = (item as? WishMemberDetail)?.memberBean
                routeMemberDetail(bean?.member_id)
            }

            13 -> {
                mViewModel.loadLikeMembers(wishId, page)
            }

            11 -> {
                mViewModel.loadDetail(wishId)
            }
        }
    }

    override fun onItemChildClick(position: Int, item: BaseBean2?, childView: View) {
        super.onItemChildClick(position, item, childView)
        // Child clicks are handled only for the detail item; any other item type is ignored.
        val bean = (item as? WishDetail) ?: return
        when (childView.id) {
            R.id.wish_iv_avatar,
            R.id.wish_tv_nickname,
            R.id.wish_tv_time,
            -> {
                val memberId = bean.member?.member_id
                routeMemberDetail(memberId)
            }

            R.id.wish_iv_image -> {
                // Only the first image is previewed; a wish without images sends one picture with
                // an empty url.
                val image = bean.wishBean?.imageUrls?.firstOrNull() ?: ""
                val pictures = listOf(Picture(0, image))
                Router.build("/member/picture/preview")
                    .addParameter("index", 0)
                    .addParameter("showTitle", false)
                    .addParameterWithType("list", ArrayList(pictures), SerializeType.SERIALIZABLE)
                    .go()
            }

            R.id.wish_v_like -> {
                // The result arrives in the getLike observer, which marks the detail liked and
                // reloads the member list.
                mViewModel.likeWish(wishId)
            }
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // the detail is already shown: reload only the like list
        if (mDataList.isNotEmpty() && 10 == mDataList[0].getItemType()) {
            page = 0
            mViewModel.loadLikeMembers(wishId, page)
        } else {
            mViewModel.loadDetail(wishId)
        }
    }

    override fun onLoadMore() {
        super.onLoadMore()
        // Uses page as raised by the last member success; for example, after pages 0 and 1 have
        // loaded, this requests page 2.
        mViewModel.loadLikeMembers(wishId, page)
    }

    override fun onItemChildLongClick(position: Int, item: BaseBean2?, childView: View) {
        super.onItemChildLongClick(position, item, childView)
    }

    override fun onItemLongClick(position: Int, item: BaseBean2?) {
        super.onItemLongClick(position, item)
    }

    private fun routeMemberDetail(id: String?) {
        // A route with this path must be registered: first throws when none matches.
        val clz = Router.routes.first {
            it.path == "/meow/profile/dialog"
        }
        // Returns without navigating when the registered class is not a Fragment.
        val fragment = clz.componentClass.newInstance() as? Fragment ?: return
        val bundle = Bundle()
        bundle.putString("member_id", id)
        bundle.putString("chat_source", "FromWish")
        bundle.putBoolean("prev_support_hide", false)
        fragment.arguments = bundle
        val tag = fragment.javaClass.name
        // Replaces any profile already in the container, tagged by class name, and adds the change
        // to the back stack so the back callback closes it first.
        childFragmentManager.beginTransaction().replace(R.id.wish_fl_container, fragment, tag)
            .show(fragment).addToBackStack(tag).commit()
    }

}
