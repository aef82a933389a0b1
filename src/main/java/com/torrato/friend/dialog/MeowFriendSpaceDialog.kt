/*
 * Shows the current member's friend space as a bottom-sheet-style fragment: a two-column friend
 * grid with pull-to-refresh, plus avatar, settings, invite and search controls. Friend data comes
 * from the activity-scoped FriendRequestViewModel; onViewCreated attaches observers for the friend
 * list and dissolve results and then requests the first load, and later refreshes and removals
 * reload the same way. The fragment is registered with EventBus from onCreate to onDestroy, so
 * capture notifications reach onCaptureComplete only in that window. Adapter item events go
 * through the nested FriendSpaceItemListener, which dismisses the dialog, calls the Cocos bridge,
 * opens profiles or triggers a refresh.
 */
package com.torrato.friend.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import callback.PetCallback
import app.capture.CapturePath
import com.altaza.cocos.CocosRuntime
import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService
import com.torrato.core.uikit.R
import com.torrato.core.uikit.view.UiKitRefreshLayout
import com.torrato.friend.adapter.MeowSpaceListAdapter
import com.torrato.friend.databinding.MeowFriendSpaceBinding
import com.cydanix.core.common.data.member.MemberPetWrapper
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.cydanix.relation.friend.FriendRequestViewModel
import com.cydanix.view.loadBottomAnimation
import event2.EventBus
import hint.BaseBean2
import hint.HintInfo
import app.image.GlideImageLoader
import item.type.TypedItem
import locale.LocaleUtils
import service.locator.ServiceLocator
import navigation.NavigatorHolder
import app.net.Resource2
import org.greenrobot.eventbus.ThreadMode
import app.router.Router
import app.runtime.applyStyle
import app.session.SessionManager
import org.greenrobot.eventbus.Subscribe
import kotlin.collections.ArrayList

/**
 * Acts as the refresh listener of urlFriendSpace; only refresh does work, because load-more is
 * switched off in onViewCreated.
 */
class MeowFriendSpaceDialog : Fragment(), UiKitRefreshLayout.RefreshEventListener {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: MeowFriendSpaceBinding

    /**
     * Scoped to the host activity, so the same instance and its LiveData outlive this fragment and
     * are shared with other fragments of that activity.
     */
    private val mFriendViewModel: FriendRequestViewModel by activityViewModels()

    /**
     * Built on first access, which happens in onViewCreated, so the inflater uses the context
     * attached at that point.
     */
    private val friendSpaceAdapter: MeowSpaceListAdapter by lazy {
        MeowSpaceListAdapter(
            LayoutInflater.from(context)
        )
    }

    /**
     * Used by the avatar and settings buttons and by the item listener; scene stays null unless a
     * caller passes one, as onPetMenuClick does.
     */
    fun showMemberProfile(id: String, scene: String? = null) {
        Router.build("/meow/profile/main")
            .addParameter("uid", id)
            .addParameter("scene", scene)
            .go()
    }

    /**
     * Delivered on the main thread for each posted CapturePath while registered; the path is
     * forwarded to the invite dialog with type fixed at 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCaptureComplete(notify: CapturePath) {
        val path: String = notify.capturePath
        Router.build("/meow/screenshot/invite/dialog")
            .addParameter("screen_shot_path", path)
            .addParameter("type", 1)
            .go()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        EventBus.register(this)
    }

    /**
     * Slides the root in or out depending on enter; mBinding must already be inflated when this
     * runs.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return mBinding.root.loadBottomAnimation(enter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = MeowFriendSpaceBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    /**
     * Only the default behaviour, since load-more is disabled on the refresh layout below.
     */
    override fun onLoadMore() {
        super.onLoadMore()
    }

    override fun onRefresh() {
        // The result comes back through friendListResultLiveData, whose observer also stops the
        // refresh indicator.
        mFriendViewModel.loadFriendListAsync()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taps on the root outside any child that has its own click listener close the dialog.
        mBinding.root.setOnClickListener {
            NavigatorHolder.dismissDialog()
        }
        GlideImageLoader.setBackgroundRes(
            mBinding.urlFriendSpace,
            R.drawable.meow_common_dialog_r32
        )
        GlideImageLoader.loadResource(mBinding.ivClose, R.drawable.meow_dialog_close)
        mBinding.ivClose.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                NavigatorHolder.dismissDialog()
            }
        })
        val avatar: String? = SessionManager.getInstance().getCurrentMember().avatar
        GlideImageLoader.load(mBinding.ivTitleAvatar, avatar)
        GlideImageLoader.setBackgroundRes(
            mBinding.ivTitleAvatar,
            com.torrato.friend.R.drawable.meow_shape_friend_space_avatar_bg
        )

        mBinding.ivTitleAvatar.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Falls back to an empty uid when no user id is stored; the settings button opens
                // the same profile.
                showMemberProfile(SessionManager.getUserId() ?: "")
            }
        })

        GlideImageLoader.loadResource(mBinding.ivPeopleSetting, com.torrato.friend.R.drawable.meow_ic_setting)
        mBinding.ivPeopleSetting.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                showMemberProfile(SessionManager.getUserId() ?: "")
            }
        })

        applyStyle(mBinding.tvTitle,
            LocaleUtils.getString(com.torrato.language_api.R.string.friend_friend_space_title)
        )

        GlideImageLoader.setBackgroundRes(mBinding.tvTitle, R.drawable.meow_bg_lr_r99)

        mBinding.urlFriendSpace.setOnRefreshListener(this)

        friendSpaceAdapter.setItemListener(FriendSpaceItemListener(mBinding, this))
        mBinding.urlFriendSpace.setEnableAutoLoadMore(false)
        mBinding.urlFriendSpace.setEnableLoadMore(false)

        val layoutManager = GridLayoutManager(context, 2)
        // Half-span item types take one of the two columns, all others the full row
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type: Int = friendSpaceAdapter.getItemViewType(position)
                // For example, two consecutive items whose types pass isValidType share one row at
                // span 1 each, while any other type spans both columns alone.
                return if (TypedItem.isValidType(type)) 1 else 2
            }
        })
        mBinding.rvFriendSpace.setLayoutManager(layoutManager)
        // Tells RecyclerView its own size does not change with adapter contents, so data updates
        // skip a full relayout of the list view.
        mBinding.rvFriendSpace.setHasFixedSize(true)

        mBinding.rvFriendSpace.setAdapter(friendSpaceAdapter)

        applyStyle(mBinding.tvInvite,
            LocaleUtils.getString(com.torrato.language_api.R.string.friend_invite)
        )
        GlideImageLoader.setBackgroundRes(
            mBinding.tvInvite,
            com.torrato.friend.R.drawable.meow_ic_friend_invite_btn_bg
        )
        GlideImageLoader.loadResource(mBinding.ivInviteIcon, com.torrato.friend.R.drawable.meow_ic_friend_space_invite)
        mBinding.ivInviteIcon.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Asks the Cocos side for a screenshot with an empty argument; the click event
                // below is sent with success set to true whatever the bridge does.
                CocosRuntime.STATE.bridge.callCocosMethod("screenShot", "")
                val eventHandler = ServiceLocator.getService(
                    LoginService::class.java
                )
                // No analytics event is sent when no LoginService is registered in the
                // ServiceLocator.
                if (eventHandler != null) {
                    val event = Event("mutual_click_template")
                    event.put("\$title", "friend_space")
                    event.put("\$element_content", "invite")
                    event.put("mutual_click_is_success", true)
                    event.put("mutual_object_id", "")
                    event.put("attachment_id", "")
                    eventHandler.handleEvent(event)
                }
            }
        })

        applyStyle(mBinding.tvSearch,
            LocaleUtils.getString(com.torrato.language_api.R.string.friend_search_title)
        )
        GlideImageLoader.setBackgroundRes(
            mBinding.tvSearch,
            com.torrato.friend.R.drawable.meow_ic_friend_invite_btn_bg
        )
        GlideImageLoader.loadResource(mBinding.ivSearchIcon, com.torrato.friend.R.drawable.meow_ic_friend_space_search)
        mBinding.ivSearchIcon.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                Router.build("/friend/search/dialog").go()
                val eventHandler = ServiceLocator.getService(
                    LoginService::class.java
                )
                if (eventHandler != null) {
                    val event = Event("mutual_click_template")
                    event.put("\$title", "friend_space")
                    event.put("\$element_content", "search")
                    event.put("mutual_click_is_success", true)
                    // Unlike the invite event, the two empty ids are added with putNullVal here.
                    event.putNullVal("mutual_object_id", "")
                    event.putNullVal("attachment_id", "")
                    eventHandler.handleEvent(event)
                }
            }
        })

        // stopRefresh runs first for every resource state, including the ignored else branch, so
        // the spinner never stays on after any emission.
        mFriendViewModel.friendListResultLiveData.observe(getViewLifecycleOwner(), { resource ->
            mBinding.urlFriendSpace.stopRefresh()
            when (resource) {
                is Resource2.Success -> {
                    // as? checks only that data is a MutableList, not its element type; null or
                    // any non-list value shows an empty grid.
                    friendSpaceAdapter.setData(
                        (resource.data as? MutableList<BaseBean2>) ?: ArrayList<BaseBean2>()
                    )
                }

                is Resource2.Error -> {
                    // On error the grid shows a single hint item carrying the error, replacing any
                    // previous friends.
                    friendSpaceAdapter.setData(
                        mutableListOf(HintInfo(-1, R.drawable.meow_bg_hint_fail, resource.error))
                    )
                }

                else -> {
                }
            }
        })

        mFriendViewModel.dissolveResultLiveData.observe(getViewLifecycleOwner(), { resource ->
            if (resource is Resource2.Success) {
                // Ignores successes whose data is not a String id.
                val id: String = resource.data as? String ?: return@observe
                // Reloads the list only when the adapter reports it actually removed that id;
                // otherwise nothing changes.
                if (friendSpaceAdapter.removeFriend(id)) {
                    mFriendViewModel.loadFriendListAsync()
                }
            }
        })

        // Requested after both observers are attached, so the result of this first load is handled
        // like any later one.
        mFriendViewModel.loadFriendListAsync()
    }

    /**
     * A nested, not inner, class, so it keeps explicit references to the binding and the dialog to
     * reach them.
     */
    private class FriendSpaceItemListener(
        val binding: MeowFriendSpaceBinding,
        val dialog: MeowFriendSpaceDialog
    ) : PetCallback {
        override fun onPetClick(wrapper: MemberPetWrapper?, position: Int) {
            NavigatorHolder.dismissDialog()
            // Sends -1 to the Cocos side when the wrapper or its pet is null, after the dialog is
            // dismissed.
            CocosRuntime.STATE.bridge.callCocosMethod("jumpFriendHome", wrapper?.pet?.pet_id ?: -1)
        }

        override fun onPetLongClick(wrapper: MemberPetWrapper?, position: Int) {
            dialog.showMemberProfile(wrapper?.member?.id ?: "")
        }

        override fun onPetAction(bean: BaseBean2, position: Int) {
            // Any item action re-runs the pull-to-refresh path, reloading the whole friend list
            // rather than patching one item.
            binding.urlFriendSpace.autoRefresh()
        }

        override fun onPetMenuClick(wrapper: MemberPetWrapper?, position: Int) {
            // Same profile route as a long click, but tagged with the friend_recommend scene.
            dialog.showMemberProfile(wrapper?.member?.id ?: "", "friend_recommend")
        }

    }
}
