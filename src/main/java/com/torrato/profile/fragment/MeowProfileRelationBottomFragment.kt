/*
 * Shows the action bar at the bottom of another member's profile, with message, visit and
 * add-or-accept-friend buttons. It observes three LiveData sources: the profile and relation view
 * models shared with the parent fragment, and a friend-request view model shared across the
 * activity. A successful profile result stores mPageMember and binds the message and visit
 * buttons. A successful relation result stores mPageRelation and redraws the friend button. A
 * friend-request result shows a toast and asks for the relation to be checked again. Click
 * listeners read mPageMember when clicked, so if a relation arrives before any profile, the friend
 * click falls back to an empty id.
 */
package com.torrato.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.image.GlideImageLoader
import app.net.Resource2
import app.router.Router
import app.util3.ToastUtils
import com.altaza.cocos.CocosRuntime
import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService
import com.torrato.core.uikit.R
import com.torrato.profile.ProfileFeature
import com.torrato.profile.databinding.MeowFragmentProfileRelationBottomBinding
import com.torrato.profile.presenter.MeowProfileViewModel
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.gone
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.cydanix.member.relation.MemberRelationViewModel
import com.cydanix.member.relation.RelationSyncManager
import com.cydanix.relation.friend.FriendPopupTracker
import com.cydanix.relation.friend.FriendRequestViewModel
import com.cydanix.relation.friend.bean.FriendMember
import com.cydanix.relation.friend.bean.FriendRequestBean
import com.cydanix.visible
import locale.LocaleUtils
import navigation.NavigatorHolder
import service.locator.ServiceLocator
import app.session.SessionManager

class MeowProfileRelationBottomFragment : Fragment() {

    private lateinit var mViewBinding: MeowFragmentProfileRelationBottomBinding
    /**
     * requireParentFragment throws if this fragment has no parent, so it must be hosted inside
     * another fragment for these view models to resolve.
     */
    private val mProfileViewModel: MeowProfileViewModel by viewModels({ requireParentFragment()})
    private val mFriendViewModel: FriendRequestViewModel by activityViewModels()
    private val mRelationViewModel: MemberRelationViewModel by viewModels({ requireParentFragment() })

    /**
     * Holds the member from the last successful profile result; read later by the click listeners
     * and the friend-result callback.
     */
    private var mPageMember: Member? = null
    private var mPageRelation: MemberRelation? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mViewBinding = MeowFragmentProfileRelationBottomBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only Success results are handled, so loading and error states leave the bar as it was;
        // the hard cast throws if the data is not a Member.
        mProfileViewModel.profile.observe(viewLifecycleOwner, LiveDataFunctionObserver { resp ->
            if (resp is Resource2.Success<*>) {
                val member = resp.data as Member
                // This runs before mPageMember is assigned, which is harmless because the
                // listeners it sets read mPageMember only when clicked.
                this.onInflateMemberInfo(member)
                mPageMember = member
            }
        })

        mRelationViewModel.relationUpdate.observe(viewLifecycleOwner, LiveDataFunctionObserver { resp ->
            if (resp is Resource2.Success<*>) {
                // Null or non-relation data is ignored and keeps the previously shown relation.
                val relation = resp.data as? MemberRelation ?: return@LiveDataFunctionObserver
                this.mPageRelation = relation
                this.onInflateMemberRelation()
            }
        })

        // Because this view model is activity-scoped, any deal result posted to it while this view
        // is alive shows these toasts here.
        mFriendViewModel.dealResultLiveData.observe(viewLifecycleOwner, LiveDataFunctionObserver { resp ->
            if (resp is Resource2.Success<*>) {
                ToastUtils.showShortToastText(LocaleUtils.getString(com.torrato.language_api.R.string.apply_success))
                //申请好友成功的回调check
                RelationSyncManager.checkRelation(mPageMember?.id)
            } else if (resp is Resource2.Error) {
                ToastUtils.showShortToastText(resp.error)
            }
        })

        GlideImageLoader.setBackgroundRes(mViewBinding.messageView, com.torrato.profile.R.drawable.profile_shape_message_bg)
        GlideImageLoader.setBackgroundRes(mViewBinding.visitView, R.drawable.meow_bg_btn_common_2)
    }

    /**
     * 页面的基础信息初始化
     */
    private fun onInflateMemberInfo(member: Member) {
        val uid = member.id
        // Hides the whole bar for a missing id, the signed-in member's own profile or a system
        // account; listeners bound earlier are not cleared.
        if (uid == null || uid == SessionManager.getInstance().getCurrentMember().id || member.isSysAcc()) {
            mViewBinding.root.gone()
        } else {
            mViewBinding.root.visible()
            mViewBinding.messageView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // This hard cast throws if the parent is missing or of another type, unlike
                    // the safe cast used for the friend button.
                    val fragment = parentFragment as MeowProfileContentFragment
                    //该界面是在会话界面用户卡片进入的个人主页，在点击发消息时，需要调起会话界面，所以关闭该页面
                    if (fragment.scene == "conversation") {
                        NavigatorHolder.dismissDialog()
                        return
                    }
                    // uid is the id captured when this listener was bound, not the current
                    // mPageMember.
                    mProfileViewModel.goToChat(uid, fragment.chatSource)
                }
            })
            mViewBinding.visitView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val fragmentManager = NavigatorHolder.getFragmentManager()
                    // Skips the click once the fragment manager has saved its state, so popToRoot
                    // is not attempted then.
                    if (fragmentManager != null && fragmentManager.isStateSaved()) {
                        return
                    }
                    // The stack is popped before petId is checked, so a member without a pet still
                    // pops back but logs nothing and opens nothing.
                    NavigatorHolder.popToRoot()
                    val petId = mPageMember?.pet?.pet_id ?: return
                    // The event is logged only if a LoginService is registered.
                    ServiceLocator.getService(LoginService::class.java)?.handleEvent(
                        Event("mutual_click_template")
                            .put("\$title", "information")
                            .put("\$element_content", "pay_a_visit")
                            .put("mutual_object_ID", mPageMember?.member_id))
                    CocosRuntime.STATE.engine.callCocosMethod("openCocosUI", "cocos/jumphome?petId=${petId}")
                }
            })
        }
    }

    /**
     * 初始化好友关系
     */
    private fun onInflateMemberRelation() {
        val relation = mPageRelation
        val fragmentParent = parentFragment as? MeowProfileContentFragment
        val scene = fragmentParent?.scene
        val clickType = fragmentParent?.clickType
        // && binds tighter than ||, so this means (scene "otherhome" and clickType "1") or scene
        // "wealthrank"; for example, scene "wealthrank" with any clickType gives true.
        val blockScene = "otherhome" == scene && "1" == clickType || "wealthrank" == scene
        ProfileFeature.logger.d("MeowProfile", "onInflateMemberRelation: scene=$scene,blockScene=$blockScene, friend ${relation?.is_friend()}, applying ${relation?.is_applying()}")
        // A null friend flag counts as not a friend. In a blocked scene the button appears only
        // for a pending request; for example, blockScene true with applying false hides it.
        if (relation != null && relation.is_friend() != true
            && (!blockScene || relation.is_applying() == true)) {
            mViewBinding.addFriendGroup.visible()
            // The listener captures applying and relation at bind time; every relation update
            // binds a new listener.
            val applying = relation.is_applying() == true
            if (applying) {
                // Exposure is tracked on every relation update that renders the pending-request
                // state, not once per page.
                FriendPopupTracker.trackPopupExpose("information")
                GlideImageLoader.setBackgroundRes(mViewBinding.addFriendView, R.drawable.meow_bg_btn_common_8)
                mViewBinding.addFriendText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.meow_ic_right_3, 0,  0,  0)
                // If the fragment is detached, context is null and the text is cleared.
                mViewBinding.addFriendText.text = context?.getString(com.torrato.language_api.R.string.accept)
            } else {
                GlideImageLoader.setBackgroundRes(mViewBinding.addFriendView, R.drawable.meow_bg_btn_common_2)
                mViewBinding.addFriendText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.meow_ic_add_16dp, 0, 0, 0)
                mViewBinding.addFriendText.text = context?.getString(com.torrato.language_api.R.string.friend)
            }
            mViewBinding.addFriendView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val memberId = mPageMember?.id ?: ""
                    if (applying) {
                        FriendPopupTracker.trackPopupAccept("information")
                        // The outcome comes back through dealResultLiveData, which is observed in
                        // onViewCreated.
                        mFriendViewModel.dealFriendRequests(listOf(
                            FriendRequestBean().apply {
                                member = FriendMember().apply {
                                    id = memberId
                                }
                                applyId = relation.apply_id
                        }), 1)
                        return
                    }
                    //isFriendApplied 已添加弹窗提示
                    if (relation.is_be_black() == true) {
                        ToastUtils.showShortToastText(LocaleUtils.getString(com.torrato.language_api.R.string.friend_request_has_blocked))
                        return
                    }
                    if (relation.is_black() == true) {
                        ToastUtils.showShortToastText(LocaleUtils.getString(com.torrato.language_api.R.string.friend_request_in_black))
                        return
                    }
                    if (relation.isFriendApplied) {
                        ToastUtils.showShortToastText(LocaleUtils.getString(com.torrato.language_api.R.string.friend_request_has_send))
                        return
                    }
                    // Passed as prev_support_hide when the parent profile is shown as a dialog.
                    val fromDialog = fragmentParent?.isDialog() == true
                    Router.build3("/friend/request/reason")
                        .addParameter("uid", memberId)
                        .addParameter("prev_support_hide", fromDialog)
                        .addParameter("chat_source", fragmentParent?.chatSource)
                        .go()
                }
            })
        } else {
            // Hidden for a null relation, an existing friend, or a blocked scene without a pending
            // request.
            mViewBinding.addFriendGroup.gone()
        }
    }

}
