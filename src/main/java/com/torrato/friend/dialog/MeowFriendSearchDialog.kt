/*
 * A screen that slides in from the bottom and looks up one member by the number typed into the
 * input field. It shows that member together with their relation to the user, and lets the user
 * accept a pending request or start a new friend request. onClickSendBtn calls
 * mFriendViewModel.findMember and, at the same time, registers with RelationSyncManager under the
 * encrypted id; the stored mRelationLiveData is then read by the find-result observer and by item
 * clicks. Results from the view model's three LiveData streams drive the list, the empty state,
 * toasts and navigation, and analytics go through LoginService when the service locator has one.
 */
package com.torrato.friend.dialog

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.net.Resource2
import app.router.Router
import app.util3.ToastUtils
import callback.MemberCallback
import com.altaza.core.uikit.util.QMUIKeyboardHelper
import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService
import com.torrato.base.common.utils.AESUtil
import com.torrato.base.common.utils.KeyboardUtils
import com.torrato.friend.adapter.MeowFriendSearchResultAdapter
import com.torrato.friend.databinding.MeowFriendSearchBinding
import com.torrato.friend.databinding.MeowViewFriendRequestInputBinding
import com.torrato.language_api.R
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.gone
import com.cydanix.invisible
import com.cydanix.member.relation.RelationSyncManager
import com.cydanix.relation.friend.FriendPopupTracker
import com.cydanix.relation.friend.bean.FriendMember
import com.cydanix.relation.friend.bean.FriendRequestBean
import com.cydanix.view.loadBottomAnimation
import com.cydanix.visible
import locale.LocaleUtils
import model.MemberWithRelation
import service.locator.ServiceLocator
import text.utils.StringUtils

/**
 * mContentBinding and mFriendViewModel come from the base class; mContentBinding is assigned in
 * onCreateView, so etInput must not be touched before that.
 */
class MeowFriendSearchDialog : FriendInputFragment() {
    private lateinit var mBinding: MeowFriendSearchBinding

    private var adapter: MeowFriendSearchResultAdapter? = null
    /**
     * Null until the first search; replaced on each send, so it always belongs to the most
     * recently searched id.
     */
    private var mRelationLiveData: LiveData<MemberRelation>? = null

    override fun getEtHint(): String {
        return LocaleUtils.getString(R.string.friend_search_et_hint)
    }

    override fun getTitle(): String {
        return LocaleUtils.getString(R.string.friend_search_title)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // mBinding is lateinit, so this needs onCreateView to have run; enter and exit share the
        // same bottom animation helper, which takes the direction flag.
        return mBinding.root.loadBottomAnimation(enter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = MeowFriendSearchBinding.inflate(inflater, container, false)
        // The input binding is bound to the same root view, so the input layout's view ids must
        // exist inside this screen's layout.
        mContentBinding = MeowViewFriendRequestInputBinding.bind(mBinding.root)
        return mBinding.root
    }

    override fun onPause() {
        super.onPause()
        // Hiding on pause and showing on resume keeps the keyboard in step with the screen being
        // visible.
        KeyboardUtils.hideSoftInput(mContentBinding.etInput)
    }

    override fun onResume() {
        super.onResume()
        QMUIKeyboardHelper.showKeyboard(mContentBinding.etInput, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This changes the host activity's window mode so the window resizes when the keyboard
        // opens; nothing here restores the previous mode.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        initView()

        mFriendViewModel.findMemberResultLiveData.observe(viewLifecycleOwner) {
            // The keyword is read from the field when the result arrives, not captured at send
            // time.
            val keyword = mContentBinding.etInput.text.toString().trim()
            when (it) {
                is Resource2.Success -> {
                    val wrapper = MemberWithRelation().apply {
                        // Data that is not a FriendMember becomes a null member, and clicks on
                        // that row then use an empty uid.
                        member = it.data as? FriendMember
                        // Can still be null if the relation check has not answered yet; the
                        // observer registered in onClickSendBtn fills it in later through
                        // adapter.updateRelation.
                        relation = mRelationLiveData?.value
                    }
                    onSearchSuccess(listOf(wrapper), keyword)
                }
                is Resource2.Error -> {
                    onSearchFailed(it.error, keyword)
                }
                else -> {}
            }
        }

        mFriendViewModel.applyResultLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource2.Success -> {
                    // A successful apply closes this content through the base class.
                    popStackContent()
                }
                else -> {}
            }
        }

        mFriendViewModel.dealResultLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource2.Success -> {
                    ToastUtils.showShortToastText(LocaleUtils.getString(R.string.apply_success))
                    // Re-encrypts the current field text the same way onClickSendBtn does, so the
                    // refresh reaches the relation entry already being observed.
                    RelationSyncManager.checkRelation(
                        AESUtil.encryptWithKeys(
                            mContentBinding.etInput.text.toString().trim(),
                            AESUtil.KeyIv.MEMBER,
                        )
                    )
                }
                is Resource2.Error -> {
                    ToastUtils.showShortToastText(it.error)
                }
                else -> {}
            }
        }
    }

    private fun initView() {
        // Without a context nothing is set up and adapter stays null, so every later adapter call
        // does nothing.
        val context = context ?: return
        mContentBinding.etInput.imeOptions = EditorInfo.IME_ACTION_SEND
        mContentBinding.etInput.inputType = InputType.TYPE_CLASS_NUMBER

        adapter = MeowFriendSearchResultAdapter()
        adapter?.setListener(object : MemberCallback {
            override fun onMemberClick(bean: MemberWithRelation) {
                // Clicks are ignored until a relation is known, and ignored entirely for existing
                // friends.
                val relation = bean.relation ?: return
                if (relation.is_friend() == true) {
                    return
                }
                val screenShowId = bean.member?.member_id
                val targetUid = bean.member?.id ?: ""
                // When the relation reports applying, the click accepts through dealFriendRequests
                // using apply_id; otherwise it goes on to the request-reason page.
                val isApply = relation.is_applying()

                if (isApply) {
                    // 处理好友申请
                    val requests = listOf(
                        FriendRequestBean().apply {
                            val fm = FriendMember().apply {
                                id = targetUid
                            }
                            member = fm
                            applyId = relation.apply_id ?: ""
                        }
                    )
                    mFriendViewModel.dealFriendRequests(requests, 1)
                    // 页面级数据追踪
                    FriendPopupTracker.trackPopupAccept("search")
                } else {
                    // 发送好友申请
                    // 跳转到好友申请理由输入框
                    // 看看目标账户是否已经拉黑了你
                    val relation = mRelationLiveData?.value
                    // These checks read the relation again from mRelationLiveData, shadowing
                    // bean.relation, and run in order: blocked by the target, blocked by you,
                    // already applied. The first match shows its toast and stops.
                    if (relation?.is_be_black() == true) {
                        ToastUtils.showShortToastText(LocaleUtils.getString(R.string.friend_request_has_blocked))
                        return
                    }
                    // 你已经把该用户拉入黑名单，则提示用户
                    if (relation?.is_black() == true) {
                        ToastUtils.showShortToastText(LocaleUtils.getString(R.string.friend_request_in_black))
                        return
                    }
                    // 发送过申请
                    if (relation?.isFriendApplied == true) {
                        ToastUtils.showShortToastText(LocaleUtils.getString(R.string.friend_request_has_send))
                        return
                    }
                    sendItemClickSensors("friend", screenShowId)
                    // The reason page gets the plain uid, not the encrypted one.
                    Router.build3("/friend/request/reason")
                        .addParameterWithType("uid", targetUid)
                        .go()
                }
            }

            // A row tap opens the profile whatever the relation is.
            override fun onMemberItemClick(bean: MemberWithRelation, position: Int) {
                // 跳转到个人主页
                val uid = bean.member?.id ?: ""
                showMemberProfile(uid)
                sendItemClickSensors("member", bean.member?.member_id)
            }
        })

        mBinding.resultList.layoutManager = LinearLayoutManager(context)
        mBinding.resultList.adapter = adapter
    }

    private fun showEmpty() {
        mBinding.emptyLayout.visible()
        mBinding.resultList.invisible()
    }

    /**
     * Hides loading, shows the empty layout and reports the search as failed.
     */
    private fun onSearchFailed(message: String, keyword: String) {
        ToastUtils.showShortToastText(message)
        mBinding.loadingView.hide()
        showEmpty()
        // 埋点
        sendSearchResultSensors(keyword, false)
    }

    private fun onSearchSuccess(list: List<MemberWithRelation>, keyword: String) {
        // The adapter is given the list before the emptiness check.
        adapter?.setItems(list, true)
        // 埋点
        if (list.isEmpty()) {
            onSearchFailed("", keyword)
        } else {
            sendSearchResultSensors(keyword, true)
        }
        // 显示列表
        mBinding.loadingView.hide()
        mBinding.resultList.visible()
        mBinding.emptyLayout.gone()
    }

    private fun showMemberProfile(uid: String) {
        Router.build3("/meow/profile/main")
            .addParameterWithType("uid", uid)
            .go()
    }

    override fun onClickSendBtn() {
        val id = mContentBinding.etInput.text.toString().trim()
        // Input rejected by isNullLiteral shows a tip, and no search or relation check runs.
        if (StringUtils.isNullLiteral(id)) {
            ToastUtils.showShortToastText(LocaleUtils.getString(R.string.friend_search_input_empty_tip))
            return
        }
        // Clears the previous result before the new request goes out.
        adapter?.setItems(null, true)
        mFriendViewModel.findMember(id)

        // 查一下关系
        val encryptId = AESUtil.encryptWithKeys(id, AESUtil.KeyIv.MEMBER)
        try {
            // Removes the previous search's observers so that only the current id updates the
            // adapter; any exception here is swallowed.
            mRelationLiveData?.removeObservers(viewLifecycleOwner)
        } catch (e: Exception) {
            // ignore
        }
        // register returns the LiveData kept for later reads, and checkRelation then asks for a
        // fresh value.
        mRelationLiveData = RelationSyncManager.register(encryptId, viewLifecycleOwner, Observer<MemberRelation> { relation ->
            adapter?.updateRelation(relation)
        })
        RelationSyncManager.checkRelation(encryptId)

        // Shown last; onSearchSuccess or onSearchFailed hide it again.
        mBinding.loadingView.show()
    }

    /**
     * screenShowId receives the search keyword; the event is skipped when no LoginService is
     * found.
     */
    private fun sendSearchResultSensors(screenShowId: String, isSuccess: Boolean) {
        val loginService = ServiceLocator.getService(LoginService::class.java)
        loginService?.handleEvent(
            Event("mutual_click_template").apply {
                put("\$title", "search")
                put("\$element_content", "ok")
                put("mutual_click_is_success", isSuccess)
                put("mutual_object_id", screenShowId)
                put("attachment_id", "")
            }
        )
    }

    /**
     * Same event shape as the search event; itemContent is "friend" for the action button and
     * "member" for a row tap.
     */
    private fun sendItemClickSensors(itemContent: String, screenShowId: String?) {
        val loginService = ServiceLocator.getService(LoginService::class.java)
        loginService?.handleEvent(
            Event("mutual_click_template").apply {
                put("\$title", "search")
                put("\$element_content", itemContent)
                put("mutual_click_is_success", true)
                put("mutual_object_id", screenShowId)
                put("attachment_id", "")
            }
        )
    }
}
