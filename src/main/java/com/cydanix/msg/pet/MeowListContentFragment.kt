/*
 * Shows a pet chat conversation in a vertical list and keeps it in step with a chat view model
 * plus two view models shared with the parent fragment. A full chat state replaces the adapter's
 * list. Incoming batches arrive as a LinkedList and are posted to a main-thread Handler, and each
 * pass of onHandleNewMsg renders one message and re-posts the rest after the next message's delay.
 * After the last message of a batch, an emotion may be sent to the Cocos runtime and a stop
 * message scheduled. Subclasses supply the view model, the Cocos method name, the handler callback
 * and child-click handling.
 */
package com.cydanix.msg.pet

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.altaza.cocos.CocosRuntime
import com.altaza.cocos.bean.CocosInteractChatBean
import com.altaza.core.uikit.input.audio.AudioRecorderViewModel
import com.altaza.core.uikit.input.audio.RecordState
import com.torrato.base.common.utils.toPx
import com.torrato.language_api.R
import com.cydanix.feature.config.bean.PetVoiceConfig
import com.cydanix.msg.pet.audio.HomeAudioPlayerManager
import com.cydanix.msg.pet.databinding.MsgFragmentMeowConversationDetailBinding
import com.cydanix.msg.pet.holder.ItemChildClickListener
import com.cydanix.msg.pet.interact.AudioStreamConnectionViewModel
import com.cydanix.view.MeowRefreshListViewFragment
import com.cydanix.view.TopRoundRectOutlineProvider
import com.cydanix.widget.databinding.ViewFragmentDialogRefreshListBinding
import app.net.Resource2
import app.router.Router
import locale.LocaleUtils
import app.pet.message.AudioMessage
import app.pet.message.BaseMessage
import org.greenrobot.eventbus.EventBus
import java.util.LinkedList

abstract class MeowListContentFragment<T : MeowMsgDataViewModel> : MeowRefreshListViewFragment(),
    ItemChildClickListener {
    abstract val mChatViewModel: T

    /**
     * Both view models are scoped to the parent fragment, so the same instances are shared with
     * it; using them when this fragment is not nested in another fragment throws.
     */
    val mAudioStreamViewModel by viewModels<AudioStreamConnectionViewModel>(ownerProducer = { requireParentFragment() })
    val mAudioRecorderViewModel by viewModels<AudioRecorderViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * Pixel offset from the top of the list used when scrolling to the last item.
     */
    private val delta: Int = 8.toPx()
    val configDelay by lazy { PetVoiceConfig.getSendIntervalMillis() }


    override fun getDefaultViewModelCreationExtras(): CreationExtras = super.getDefaultViewModelCreationExtras()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject3(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The refresh-list binding is bound onto the wrapper's root, so both bindings share one
        // view tree and that root is returned.
        mWrapperViewBinding = MsgFragmentMeowConversationDetailBinding.inflate(inflater, container, false)
        mRefreshViewBinding = ViewFragmentDialogRefreshListBinding.bind(mWrapperViewBinding.root)
        return mRefreshViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending handler messages (queued batches, enable and stop messages) are dropped so none
        // of them runs against the destroyed view, and Cocos is told to close its chat UI.
        EventBus.getDefault().unregister(this)
        mMainHandler.removeCallbacksAndMessages(null)
        CocosRuntime.STATE.bridge.callCocosMethod(cocosMethod, CocosInteractChatBean.OpenUI().apply { openUI = false })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        mRefreshViewBinding.refreshLayout.apply {
            // Loading and refreshing are turned off because the list is fed only from the view
            // models.
            setEnableLoadMore(false)
            setRefreshEnable(false)
        }
        mRefreshViewBinding.recyclerView.apply {
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = MeowConversationListAdapter(layoutInflater, this@MeowListContentFragment)
            outlineProvider = TopRoundRectOutlineProvider(radius = 32.toPx().toFloat())
            clipToOutline = true
        }
        mChatViewModel.msgEvent.observe(viewLifecycleOwner) {
            // Only a successful result carrying a LinkedList is used; the same list object goes to
            // the handler, which consumes it by polling, so messages render one by one.
            if (it !is Resource2.Success) return@observe
            val list = it.data as? LinkedList<*> ?: return@observe
            inflateEmptyView(View.GONE, "")
            mMainHandler.sendMessage(Message.obtain(mMainHandler, MSG_NEW_MSG, list))
        }
        mAudioRecorderViewModel.flag.observe(viewLifecycleOwner) {
            if (it == 1) scrollToBottom()
        }
        mAudioStreamViewModel.text.observe(viewLifecycleOwner) {
            val adapter = mRefreshViewBinding.recyclerView.adapter as? MeowConversationListAdapter
                ?: return@observe
            // Every emission sets the stream status to 103, whatever text it carries.
            adapter.setStreamStatus(103)
        }
        mChatViewModel.chatState.observe(viewLifecycleOwner) {
            var list: MutableList<BaseMessage>? = null
            if (it is Resource2.Success) {
                // A success whose data is not a list becomes an empty list, and onInflatePushData
                // sees the list before the adapter does. An error or any other state leaves list
                // null, so the empty view is shown with the error text or the localized hint, and
                // clicking it calls onEmptyViewClick.
                list = it.data as? MutableList<BaseMessage> ?: mutableListOf()
                onInflatePushData(list)
                val adapter = mRefreshViewBinding.recyclerView.adapter as? MeowConversationListAdapter
                adapter?.setList(list)
                scrollToBottom()
            }
            if (list.isNullOrEmpty()) {
                inflateEmptyView(
                    View.VISIBLE,
                    if (it is Resource2.Error) it.error else LocaleUtils.getString(R.string.msg_meow_hint_chat_empty),
                    com.torrato.core.uikit.R.drawable.meow_bg_hint_hi
                ) { onEmptyViewClick() }
            } else {
                inflateEmptyView(View.GONE, "")
            }
        }
    }

    abstract fun onEmptyViewClick()

    open fun scrollToBottom() {
        val adapter = mRefreshViewBinding.recyclerView.adapter as? MeowConversationListAdapter ?: return
        // size is the last index. With one item it is 0 and nothing scrolls; with five items it
        // scrolls to index 4, placed delta pixels below the top.
        val size = adapter.itemCount - 1
        if (size <= 0) return
        val layout = mRefreshViewBinding.recyclerView.layoutManager as LinearLayoutManager
        layout.scrollToPositionWithOffset(size, delta)
    }

    open fun onInflatePushData(list: MutableList<BaseMessage>) {

    }


    /**
     * The lambda reads mCallback when each message arrives, so a subclass's override handles every
     * message.
     */
    val mMainHandler: Handler = Handler(Looper.getMainLooper()) { mCallback.handleMessage(it) }

    fun sendEnableSendBtnMsg(delayed: Long) {
        // Removing first keeps at most one pending enable message, so repeated calls restart the
        // delay.
        mMainHandler.removeMessages(MSG_ENABLE)
        mMainHandler.sendEmptyMessageDelayed(MSG_ENABLE, delayed)
    }

    open val mCallback = Handler.Callback {
        false
    }

    @MainThread
    fun onHandleNewMsg(msg: Message, type: Int) {
        val list = (msg.obj as? LinkedList<*>) ?: return
        if (pollMsgToRender(list)) return
        if (list.isNotEmpty()) {
            // A head that is not a BaseMessage gives no delay.
            val delay = (list[0] as? BaseMessage)?.delay ?: 0L
            mMainHandler.sendMessageDelayed(Message.obtain(mMainHandler, type, list), delay)
            return
        }
        if (type == MSG_TALKING) sendEnableSendBtnMsg(0L)
    }

    @MainThread
    fun onHandleAutoPlay(msg: Message) {
        // msg.obj is expected to be a Pair whose second value is a collection of AudioMessage; any
        // other object is logged and ignored.
        val data = (msg.obj as? Pair<*, *>) ?: return run {
            PetTags.petTag.d(TAG, "onHandleAutoPlay disable pair is null")
        }
        HomeAudioPlayerManager.playBeans(false, *(data.second as Collection<AudioMessage>).toTypedArray())
    }

    // Renders the next queued message; returns true when nothing was rendered.
    private fun pollMsgToRender(list: LinkedList<*>): Boolean {
        // An item that is not a BaseMessage is still removed but reported as not rendered, which
        // ends the batch; the same holds when no adapter is attached.
        if (list.isEmpty()) return true
        val data = list.pollFirst() as? BaseMessage ?: return true
        val adapter = mRefreshViewBinding.recyclerView.adapter as? MeowConversationListAdapter
            ?: return true
        adapter.addMessage(data)
        inflateEmptyView(View.GONE, "")
        scrollToBottom()
        // Receives the list after polling, so it can tell whether this was the batch's last
        // message.
        onHandleCocosPetEmotion(list, data)
        return false
    }

    private fun onHandleCocosPetEmotion(list: LinkedList<*>, data: BaseMessage) {

        // The emotion is sent only when no audio is playing, the batch is finished and the message
        // carries emotionChange. Since && binds tighter than ||, layout 1 always qualifies and
        // layout 2 only when pet voice is off; MSG_ACTION_STOP follows after 2 seconds.
        if (HomeAudioPlayerManager.isPlaying()) {
            PetTags.petTag.d(TAG, "onHandleCocosPetEmotion skip, audio is playing")
            return
        }
        PetTags.petTag.d(TAG, "onHandleCocosPetEmotion list size = ${list.size}, type = ${data.layout}")
        if (list.isNotEmpty()) return
        val emotion = data.emotionChange ?: return
        if (data.layout == 1
            || data.layout == 2 &&
            !mChatViewModel.isPetVoiceEnabled
        ) {
            CocosRuntime.STATE.bridge.callCocosMethod(cocosMethod, emotion.toCocosReaction(data.petEmotion))
            mMainHandler.sendEmptyMessageDelayed(MSG_ACTION_STOP, 2 * 1000L)
            return
        }
    }


    override fun onItemClick(holder: RecyclerView.ViewHolder, data: BaseMessage) {
        super.onItemClick(holder, data)
    }

    override fun onItemLongClick(holder: RecyclerView.ViewHolder, data: BaseMessage) {
        super.onItemLongClick(holder, data)
    }

    abstract override fun onItemChildClick(holder: RecyclerView.ViewHolder, data: BaseMessage, id: Int)

    /**
     * Name of the Cocos bridge method used both for emotion reactions and for closing the chat UI.
     */
    abstract val cocosMethod: String

    /**
     * Runs the action only when pet voice is enabled and the recorder is not pressed; otherwise
     * the skip reason is logged.
     */
    fun testToPlayAudioList(action: Runnable) {
        if (!mChatViewModel.isPetVoiceEnabled) {
            return PetTags.petTag.i(TAG, "auto play skip, enable : ${mChatViewModel.isPetVoiceEnabled}")
        }
        if (mAudioRecorderViewModel.state.value == RecordState.PressedState) {
            return PetTags.petTag.i(TAG, "auto play skip, pressed status ${mAudioRecorderViewModel.state.value}")
        }
        action.run()
    }

    companion object {
        /**
         * Message codes for mMainHandler; the subclass's mCallback decides how each one is
         * handled.
         */
        protected const val MSG_ACTION_STOP = 6
        const val MSG_ENABLE = 4
        protected const val MSG_NEW_MSG = 0
        protected const val MSG_TALKING = 5
        const val TAG = "MsgPetModule"
    }
}
