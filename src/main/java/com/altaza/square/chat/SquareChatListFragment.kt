/*
 * Shows the square chat list as a bottom-animated panel backed by a view model that is shared with
 * SquareChatManager. When the view is created, the list is filled from the view model's current
 * messages. Pushed messages are appended and scrolled into view, and text from the input view
 * model is passed on to be sent. The Cocos layer is told through "androidOpenPlazaChat" when the
 * panel opens (isOpen 0) and when its view is destroyed (isOpen 1). The type field is read at the
 * end of onViewCreated, after Router.inject, and decides whether the child input fragment shows
 * its input.
 */
package com.altaza.square.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.PopupWindow
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.altaza.cocos.CocosRuntime
import com.altaza.core.uikit.input.MeowInputViewModel
import com.altaza.ground.chat.databinding.FragmentSquareChatListBinding
import com.altaza.square.chat.bean.CocosInteractBean
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.containers.BaseImmersiveFragment
import com.torrato.language_api.R
import com.cydanix.view.dismissPopupSafely
import com.cydanix.view.loadBottomAnimation
import app.net.Resource2
import app.router.Router
import app.ui.popup.PopupMenus
import app.util3.ToastUtils
import locale.LocaleUtils
import navigation.NavigatorHolder
import app.session.SessionManager
import squarechat.SquareChatMessage

class SquareChatListFragment : BaseImmersiveFragment(), SquareChatListAdapter.SquareItemListener {
    companion object {
        const val TAG = "SquareChatListFragment"
    }

    private val mChatListAdapter = SquareChatListAdapter(this)

    private lateinit var mViewBinding: FragmentSquareChatListBinding
    private val mInputViewModel: MeowInputViewModel by viewModels()
    var type = 0
    private var mReportWindow: PopupWindow? = null

    /**
     * The instance held by SquareChatManager is reused, so the message list is shared with it; a
     * new view model is built only when the manager holds none.
     */
    val mViewModel: SquareChatListViewModel = SquareChatManager.viewModel
        ?: SquareChatListViewModel()

    /**
     * Only Success results change the list. Data that is not a List is treated as empty, and after
     * appending, the list scrolls to the last item.
     */
    private fun onHandleInsertMsg(result: Resource2<out Any?>) {
        if (result is Resource2.Success) {
            val list = (result.data as? List<SquareChatMessage>) ?: emptyList()
            (mViewBinding.rvChatList.adapter as SquareChatListAdapter).appendItems(list.toMutableList())
            mViewBinding.rvChatList.scrollToPosition(mChatListAdapter.itemCount - 1)
        }
    }

    /**
     * On Success the send button is enabled again; on Error the error text is shown and sending is
     * disabled. Loading and other states are ignored.
     */
    fun onHandleSendMsgResult(result: Resource2<out Any?>) {
        when (result) {
            is Resource2.Success -> {
                ToastUtils.showToastText(LocaleUtils.getString(R.string.echo_send_successful))
                mInputViewModel.postSendEnabled(true)
            }

            is Resource2.Error -> {
                ToastUtils.showToastText(result.error)
                mInputViewModel.postSendEnabled(false)
            }

            else -> {}
        }
    }

    /**
     * Both entering and exiting use the root view's bottom animation, and nextAnim is ignored.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return mViewBinding.root.loadBottomAnimation(enter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentSquareChatListBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    /**
     * This mirrors the isOpen = 0 call in onViewCreated. It also dismisses any report popup still
     * open, so it does not outlive this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        CocosRuntime.STATE.bridge.callCocosMethod(
            "androidOpenPlazaChat",
            CocosInteractBean().apply {
                type = 0
                isOpen = 1
            }
        )
        mReportWindow?.dismissPopupSafely()
    }

    override fun onItemAvatarClickListener(view: View, position: Int, bean: SquareChatMessage) {
        // A message without a memberId ignores avatar taps.
        val memberId = bean.memberId?:return
        Router.build("/meow/profile/dialog")
            .addParameter("member_id", memberId)
            .addParameter("scene", "square")
            .addParameter("chat_source", "SquareMsg")
            .go()
    }

    override fun onItemLongClickListener(view: View, position: Int, bean: SquareChatMessage) {
        // No report menu is offered for a blank id or for the current member's own messages.
        val id = bean.memberPrimaryId
        if (id.isNullOrBlank())return
        if (bean.memberPrimaryId == SessionManager.getInstance().getCurrentMember().id) return
        // The popup's action reports the message author, passing the same id as both member_id and
        // report_meta_id. It then dismisses the popup and clears the reference so onDestroyView
        // has nothing left to dismiss.
        mReportWindow = PopupMenus.createAnchoredPopup(view) {
            Router.build("/feedback/report_center")
                .addParameter("member_id", bean.memberPrimaryId)
                .addParameter("report_source", "-1")
                .addParameter("report_content_category", "report_user")
                .addParameter("report_meta_id", bean.memberPrimaryId)
                .go()
            mReportWindow?.dismissPopupSafely()
            mReportWindow = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Router.inject(this)
        CocosRuntime.STATE.bridge.callCocosMethod(
            "androidOpenPlazaChat",
            CocosInteractBean().apply {
                type = 0
                isOpen = 0
            }
        )
        // Resizing keeps the list and input visible above the soft keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // close dialog
        mViewBinding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                NavigatorHolder.dismissDialog()
            }
        })
        // The list is seeded from a snapshot of the current messages, and a null value gives an
        // empty list.
        val list = mViewModel.messageListLive.value ?: emptyList()
        mChatListAdapter.setItems(list.toMutableList())
        // The scroll is delayed by 50 ms so it runs after the adapter and layout manager below are
        // attached. For example, with 20 messages it scrolls to position 19.
        mViewBinding.rvChatList.postDelayed({
            mViewBinding.rvChatList.scrollToPosition(mChatListAdapter.itemCount - 1)
        }, 50)
        mViewBinding.rvChatList.apply {
            (itemAnimator as DefaultItemAnimator).setSupportsChangeAnimations(false)
            adapter = mChatListAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    NavigatorHolder.dismissDialog()
                }
            })
        }

        // send results are only reported after the user sent a message from this screen
        var isManualSend = false
        // Null or empty text is ignored. Each non-empty emission marks a manual send and sends the
        // text.
        mInputViewModel.inputText.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) return@observe
            isManualSend = true
            mViewModel.sendMessage(it)
        }
        // LiveData hands a new observer its latest value, so without the flag a result left over
        // from an earlier send would show a toast here.
        mViewModel.sendResultLive.observe(viewLifecycleOwner) {
            if (!isManualSend) return@observe
            onHandleSendMsgResult(it)
        }
        mViewModel.pushData.observe(viewLifecycleOwner) { onHandleInsertMsg(it) }
        (childFragmentManager.findFragmentByTag("SquareMsgInputFragment") as SquareMsgInputFragment).isShowInput = type == 1
    }
}
