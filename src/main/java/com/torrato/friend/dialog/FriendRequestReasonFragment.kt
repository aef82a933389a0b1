/*
 * Collects a short reason for a friend request and submits it through the friend view model.
 * Router.inject in onCreate fills targetId and chatSource. The send button checks the text before
 * calling applyFriend. The observer registered in onViewCreated handles the apply result with a
 * toast, a relation check, closing the content and, for requests that came from a wish, an
 * analytics event. The keyboard is raised after a delay on resume and hidden on pause.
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
import app.net.Resource2
import app.router.Router
import app.util3.ToastUtils
import com.altaza.core.uikit.util.QMUIKeyboardHelper
import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService
import com.torrato.base.common.utils.AESUtil
import com.torrato.base.common.utils.toPx
import com.torrato.friend.databinding.MeowFriendReasonBinding
import com.torrato.friend.databinding.MeowViewFriendRequestInputBinding
import com.torrato.language_api.R
import com.cydanix.member.relation.RelationSyncManager
import com.cydanix.view.loadBottomAnimation
import locale.LocaleUtils
import service.locator.ServiceLocator

/**
 * 好友请求验证
 */
class FriendRequestReasonFragment : FriendInputFragment() {
    private lateinit var mBinding: MeowFriendReasonBinding

    /**
     * Id of the user who receives the request; a null value is sent as an empty string.
     */
    var targetId: String? = null

    /**
     * Origin marker; only the exact value "FromWish" leads to the analytics event.
     */
    var chatSource: String? = null

    override fun getTitle(): String {
        return LocaleUtils.getString(R.string.friend_request)
    }

    override fun getEtHint(): String {
        return LocaleUtils.getString(R.string.say_something)
    }

    /**
     * Rejects empty text and text longer than 20 characters with a toast; a 20-character reason is
     * sent, a 21-character one is refused.
     */
    override fun onClickSendBtn() {
        val reason = mContentBinding.etInput.text.toString()
        if (reason.isEmpty()) {
            ToastUtils.showToastText(LocaleUtils.getString(R.string.friendlive_content_cant_empty))
            return
        }
        if (reason.length > 20) {
            ToastUtils.showToastText(LocaleUtils.getString(R.string.input_toast_beyond_words_limit))
            return
        }
        mFriendViewModel.applyFriend(targetId.orEmpty(), reason)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so targetId and chatSource are already set when the send
        // button or the result observer read them.
        Router.inject(this)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return mBinding.root.loadBottomAnimation(enter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The reason layout is inflated once and the input binding is bound onto that same root,
        // so both bindings share one view tree.
        mBinding = MeowFriendReasonBinding.inflate(inflater, container, false)
        mContentBinding = MeowViewFriendRequestInputBinding.bind(mBinding.root)
        return mContentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resize mode lets the window shrink when the keyboard opens, keeping the input area on
        // screen.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        val layoutParams: ViewGroup.LayoutParams = mContentBinding.ivBg.layoutParams
        layoutParams.height = 110.toPx()

        mContentBinding.etInput.apply {
            // Single-line text class with a send IME action, so the keyboard offers a send key
            // rather than a newline.
            imeOptions = EditorInfo.IME_ACTION_SEND
            inputType = InputType.TYPE_CLASS_TEXT
        }

        // Bound to the view lifecycle, so updates stop when the view is destroyed; states other
        // than Success and Error are ignored.
        mFriendViewModel.applyResultLiveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource2.Success -> {
                    ToastUtils.showToastText(LocaleUtils.getString(R.string.apply_success))
                    // Refreshes the stored relation with the target before the content is popped.
                    RelationSyncManager.checkRelation(targetId)
                    popStackContent()
                    sendWishAddFriendSensor(true)
                }

                is Resource2.Error -> {
                    ToastUtils.showToastText(resource.error)
                    sendWishAddFriendSensor(false)
                }

                else -> {
                    // nothing
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus and the keyboard are requested 300 ms after resume instead of right away.
        mContentBinding.etInput.postDelayed({
            mContentBinding.etInput.requestFocus()
            QMUIKeyboardHelper.showKeyboard(mContentBinding.etInput, false)
        }, 300)
    }

    override fun onPause() {
        super.onPause()
        QMUIKeyboardHelper.hideKeyboard(mContentBinding.etInput)
    }

    // 来自心愿时上报添加好友结果
    private fun sendWishAddFriendSensor(success: Boolean) {
        if (chatSource == "FromWish") {
            val loginService = ServiceLocator.getService(LoginService::class.java)
            // Sent for both outcomes, told apart by mutual_click_is_success; the target id is
            // AES-encrypted with the MEMBER key, and if the service lookup returns null the event
            // is dropped.
            loginService?.handleEvent(
                Event("mutual_click_template")
                    .put("\$title", "information")
                    .put("\$element_content", "add_friend")
                    .put("mutual_click_is_success", success)
                    .put("mutual_object_ID", AESUtil.encrypt(targetId.orEmpty(), AESUtil.KeyIv.MEMBER))
                    .put("attachment_id", "1")
            )
        }
    }
}
