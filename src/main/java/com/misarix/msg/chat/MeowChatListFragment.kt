/*
 * Shows the pet conversation list and connects it to chat events, the store and the Cocos pet
 * view. EventBus subscribers on worker threads turn incoming wrappers and responses into
 * BaseMessage lists, then post them to mMainHandler. On the main thread, handleCallbackMessage
 * sends each message to a handler chosen by its what code. onViewCreated sets up LiveData
 * observers for the chat and store view models, loads the chat page and clears the unread badge.
 * Mood messages that arrive before the chat page has loaded are held in mMoodList until
 * onInflatePushData merges them. The feedback guide is shown at most once, controlled by
 * hasShowGuide and a persisted flag.
 */
package com.misarix.msg.chat

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.altaza.cocos.CocosRuntime
import com.altaza.cocos.bean.CocosBadgeBean
import com.altaza.cocos.bean.CocosInteractChatBean
import com.altaza.cocos.bean.PetFoodBean
import com.altaza.core.uikit.util.MeowUiViewModel
import com.altaza.store.MeowStoreViewModel
import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService
import com.torrato.language_api.R as LanguageR
import com.cydanix.feature.config.bean.PetVoiceConfig
import com.cydanix.msg.pet.MeowConversationListAdapter
import com.cydanix.msg.pet.MeowListContentFragment
import com.cydanix.msg.pet.PetTags
import com.cydanix.msg.pet.R
import com.cydanix.msg.pet.audio.HomeAudioPlayerManager
import com.cydanix.msg.pet.guide.MeowFeedbackGuideFragment
import com.cydanix.msg.pet.holder.HomeAiFeedViewHolder
import service.locator.ServiceLocator
import msg.mapper.toChatItem
import app.storage.StorageManager2
import app.net.Resource2
import locale.LocaleUtils
import app.pet.message.AudioMessage
import app.pet.message.BaseMessage
import app.pet.message.FoodMessage
import app.pet.message.MoodCard
import app.pet.message.MoodCardMessage
import app.pet.event.ChatMsgEvent
import app.pet.event.ChatResponseEvent
import app.pet.event.ChatWrapperEvent
import app.pet.event.ChatWrapperRefreshEvent
import app.pet.event.MoodCardEvent
import org.greenrobot.eventbus.Subscribe
import app.util3.ToastUtils
import app.session.SessionManager
import java.util.LinkedList

class MeowChatListFragment : MeowListContentFragment<MeowConversationViewModel>() {

    override val cocosMethod = "androidOpenPetChat"
    /**
     * Scoped to the parent fragment, so this instance lives as long as the parent and is shared
     * with any fragment that asks for it with the same owner.
     */
    override val mChatViewModel: MeowConversationViewModel by viewModels<MeowConversationViewModel>({ requireParentFragment() })
    /**
     * Activity-scoped, so shop items, foods and buy or use results are shared across fragments of
     * the same activity.
     */
    private val mStoreViewModel by activityViewModels<MeowStoreViewModel>()
    /**
     * Read once, on first use, from the current member's pet; it falls back to "0" when there is
     * no pet or no pet_id, and later session changes are not picked up.
     */
    private val petId: String by lazy {
        val uid = SessionManager.getInstance().getCurrentMember().pet?.pet_id?.toString() ?: "0"
        uid
    }
    private val maxAutoPlaySize: Int by lazy {
        PetVoiceConfig.getConfiguredAutoPlaySize()
    }

    /**
     * True means the guide must not appear; it is set in onViewCreated and again once the guide
     * has been shown.
     */
    private var hasShowGuide: Boolean = false

    /**
     * Holds mood messages while the chat page is not yet loaded successfully; onInflatePushData
     * consumes it and clears it.
     */
    private var mMoodList: List<BaseMessage>? = null

    /**
     * Removing any pending guide message before posting a new one means repeated scrolls within
     * 200 ms lead to a single layout check.
     */
    private fun onDisplayFeedbackGuide() {
        if(hasShowGuide) {
            PetTags.petTag.d("MsgPetModule", "onDisplayFeedbackGuide isShowGuide = $hasShowGuide")
            return
        }
        mMainHandler.removeMessages(MSG_ID_GUIDE_SHOW)
        mMainHandler.sendEmptyMessageDelayed(MSG_ID_GUIDE_SHOW, 200)
    }

    @MainThread
    private fun onHandleFeedbackGuideDisplay() {
        // Checked again because the flag can change between posting the message and handling it.
        if(hasShowGuide) {
            PetTags.petTag.d("MsgPetModule", "onDisplayFeedbackGuide isShowGuide = $hasShowGuide")
            return
        }
        val layoutManager = mRefreshViewBinding.recyclerView.layoutManager as LinearLayoutManager
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val adapter = mRefreshViewBinding.recyclerView.adapter as MeowConversationListAdapter
        val list = adapter.getItems()
        // findFirstVisibleItemPosition gives -1 when nothing is laid out, and the adapter list may
        // be shorter than the laid-out range.
        if(firstPosition < 0 || firstPosition >= list.size) {
            PetTags.petTag.d("MsgPetModule", "onDisplayFeedbackGuide firstPosition = $firstPosition")
            return
        }
        // Finds the first displayable item at or after the first visible one; for example, with
        // firstPosition 3 and items 3 and 4 not displayable, item 5 is chosen.
        val targetPosition = list.withIndex().firstOrNull{
            it.index >= firstPosition && it.value.isDisplayable()
        }?.index ?: -1
        if(targetPosition == -1) {
            PetTags.petTag.d("MsgPetModule", "onDisplayFeedbackGuide targetPosition = $targetPosition")
            return
        }
        // When the target row has no attached view, this returns before setting the flag, so a
        // later scroll can try again.
        val anchorView = layoutManager.findViewByPosition(targetPosition) ?: return
        hasShowGuide = true
        val fragment = MeowFeedbackGuideFragment()
        fragment.updateAnchorViewLocation(anchorView)
        fragment.show(childFragmentManager, "MeowFeedbackGuideFragment")
        // Persisting the flag makes every later onViewCreated start with hasShowGuide true.
        StorageManager2.notClearCache.putBoolean("key_meow_convers_msg_guide", true)
    }

    /**
     * Zeroes the stored unread count and, only when the Cocos runtime is logged in, sets the
     * petmessage bottom-bar badge to 0; it runs both when the view is created and when it is
     * destroyed.
     */
    private fun saveAndUpdateUnReadCount() {
        StorageManager2.defaultCache.putInt("KEY_PET_UNREAD_COUNT", 0)
        CocosRuntime.STATE.apply {
            if(loggedIn) {
                bridge.callCocosMethod("updateBottomBarBadge", CocosBadgeBean(0, "petmessage"))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        saveAndUpdateUnReadCount()
    }

    override fun onEmptyViewClick() {
        mChatViewModel.loadChatPage(petId)
    }

    /**
     * Fills each FoodMessage's food from the view model's petFoods by itemId, leaving it null when
     * the entry is missing or is not a PetFoodBean. It then posts the list and a Cocos stop
     * message; a null wrapper does nothing.
     */
    @WorkerThread
    @Subscribe
    fun onHandleActionConversationMsg(event: ChatWrapperEvent) {
        val wrapper = event.wrapper
        val chatMsgList = wrapper?.toChatMsgList(mChatViewModel.isPetVoiceEnabled)
        chatMsgList?.let { msgList ->
            msgList.forEach{
                if(it is FoodMessage) {
                    val pet = mChatViewModel.petFoods?.get(it.itemId)
                    val food = if (pet != null && pet is PetFoodBean) {
                        pet
                    } else {
                        null
                    }
                    it.food = food
                }
            }
            mMainHandler.sendMessage(Message.obtain(mMainHandler, MSG_ID_UPDATE_LIST, msgList))
            // Queued right after the update message on the same handler, so the stop is handled
            // after the list update.
            mMainHandler.sendEmptyMessageDelayed(MSG_ID_STOP_COCOS, 0)
        }
    }

    /**
     * Wraps the single mapped message in a list for the shared update path. The play block is
     * handed to testToPlayAudioList, and it plays only items whose layout is 2, which are cast to
     * AudioMessage.
     */
    @WorkerThread
    @Subscribe
    fun onHandleActiveConversationMsg(event: ChatMsgEvent) {
        val chatItem = event.msg.toChatItem()
        val chatMsgList = LinkedList<BaseMessage>()
        chatMsgList.add(chatItem)
        testToPlayAudioList {
            if (chatItem.layout != 2) {
                PetTags.petTag.i("MsgPetModule", "auto play skip, not audio type")
                return@testToPlayAudioList
            }
            HomeAudioPlayerManager.playBeans(true, chatItem as AudioMessage)
        }
        mMainHandler.sendMessage(Message.obtain(mMainHandler, MSG_ID_UPDATE_LIST, chatMsgList))
    }

    @WorkerThread
    @Subscribe
    fun onHandleMeowConversationMsg(event: ChatResponseEvent) {
        val wrapper = event.response
        val chatMsgList: List<BaseMessage> = wrapper?.toChatMsgList(mChatViewModel.isPetVoiceEnabled) ?: return
        testToPlayAudioList {
            val audioList =
                chatMsgList.toList().filterIsInstance<AudioMessage>()
            PetTags.petTag.d("MsgPetModule", "auto play max : $maxAutoPlaySize, list size : ${chatMsgList.size}, filter size ${audioList.size}")
            // only the newest audio messages are played automatically
            val handleList = if (maxAutoPlaySize < audioList.size) {
                audioList.subList(audioList.size - maxAutoPlaySize, audioList.size)
            } else {
                audioList
            }
            HomeAudioPlayerManager.playBeans(false, *handleList.toTypedArray())
        }
        mMainHandler.sendMessage(Message.obtain(mMainHandler, MSG_ID_UPDATE_LIST, chatMsgList))
    }

    @MainThread
    @Subscribe
    fun onHandleMoodChoose(event: MoodCardEvent) {
        val bean = event.message ?: return
        val index = event.index
        val id = bean.id ?: ""
        mChatViewModel.petMoodChoose(id, index)
        ServiceLocator.getService(LoginService::class.java)?.handleEvent(Event("mutual_click_template")
            .put("\$title", "pet_chat")
            .put("\$element_content", "feel_right_now")
            .put("mutual_object_ID", index))
    }

    @WorkerThread
    @Subscribe
    fun onHandleMoodConversationMsg(event: ChatWrapperRefreshEvent) {
        val wrapper = event.wrapper
        val chatMsgList: List<BaseMessage> = wrapper?.toChatMsgList(mChatViewModel.isPetVoiceEnabled) ?: return
        // Posts straight to the list once the chat page has loaded; otherwise it buffers the list,
        // replacing any earlier buffered list, so only the latest is kept.
        if(mChatViewModel.chatState.value is Resource2.Success<*>) {
            mMainHandler.sendMessage(
                Message.obtain(
                    mMainHandler,
                    MSG_ID_UPDATE_LIST,
                    chatMsgList
                )
            )
        } else {
            mMoodList = chatMsgList
        }
    }

    /**
     * Appends the buffered mood messages to the inflated data and then clears the buffer, so they
     * are added only once; an empty buffer is simply cleared.
     */
    override fun onInflatePushData(mData: MutableList<BaseMessage>) {
        val moodList = mMoodList ?: return
        if(moodList.isNotEmpty()) {
            mData.addAll(moodList)
        }
        mMoodList = null
    }

    override fun onItemChildClick(holder: RecyclerView.ViewHolder, item: BaseMessage, viewId: Int) {
        if(holder is HomeAiFeedViewHolder) {
            // Clicks from a HomeAiFeedViewHolder are treated as FoodMessage clicks and ignored
            // when no food is attached; buy and use both use a quantity of 1, and use targets the
            // current pet.
            val bean = (item as FoodMessage).food ?: return
            if(viewId == R.id.home_tv_feed_buy) {
                mStoreViewModel.buyStoreItem(bean.itemId, bean.shoppingUid.toString(), 1)
            }else if(viewId == R.id.home_tv_feed_use) {
                mStoreViewModel.useGift(bean.itemId, 1, petId)
            }
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        mChatViewModel.loadChatPage(petId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view count goes up on every view creation. Example: on the first open the count is
        // 0, so hasShowGuide is true; on the second open the count is 1 and the flag is unset, so
        // the guide can show.
        val viewCount = StorageManager2.notClearCache.getInt("key_meow_convers_msg_view_count", 0)
        val isShowGuide = StorageManager2.notClearCache.getBoolean("key_meow_convers_msg_guide", false)
        hasShowGuide = viewCount == 0 || isShowGuide
        StorageManager2.notClearCache.putInt("key_meow_convers_msg_view_count", viewCount + 1)

        mChatViewModel.historyPage.observe(viewLifecycleOwner) {
            // Each history page posts an auto-play message carrying that page, handled one second
            // later.
            mMainHandler.sendMessageDelayed(Message.obtain(mMainHandler, MSG_ID_AUTO_PLAY, it), 1000L)
        }
        mChatViewModel.sendStatus.observe(viewLifecycleOwner) {
            sendEnableSendBtnMsg(configDelay)
        }

        // Shop items load only when none are cached yet, which avoids a repeat request when the
        // view is recreated.
        if(mStoreViewModel.shopItems.value == null) {
            mStoreViewModel.loadShopItems()
        }

        // Passes the foods to the chat view model, which uses them for later wrapper events, and
        // reattaches food to FoodMessage rows already shown; an item with no match gets null.
        mStoreViewModel.petFoods.observe(viewLifecycleOwner) {
            mChatViewModel.updatePetFoods(it)
            val adapter = (mRefreshViewBinding.recyclerView.adapter as? MeowConversationListAdapter) ?: return@observe
            val mData = adapter.getItems()
            if(mData.isEmpty()) {
                return@observe
            }
            mData.forEach{ item ->
                if(item is FoodMessage) {
                    item.food = it[item.itemId]
                }
            }
            adapter.notifyDataSetChanged()
        }
        mChatViewModel.moodChooseResult.observe(viewLifecycleOwner) {
            when(it) {
                is Resource2.Success -> {
                    // Finds the first MoodCardMessage whose id matches and replaces its cards with
                    // one selected card holding the returned rating, then refreshes only that row.
                    val petParam = it.data as? Pair<String, Int> ?: return@observe
                    val id = petParam.first
                    val rating = petParam.second
                    val adapter =
                        mRefreshViewBinding.recyclerView.adapter as MeowConversationListAdapter
                    adapter.getItems().withIndex().firstOrNull { moodItem ->
                        moodItem.value.id == id && moodItem.value is MoodCardMessage
                    }?.let { indexValue ->
                        (indexValue.value as? MoodCardMessage)?.let { cardMessage ->
                            cardMessage.moodCards = mutableListOf(MoodCard(rating, true))
                            adapter.notifyItemChanged(indexValue.index)
                        }
                    }
                }
                is Resource2.Error -> {
                    ToastUtils.showToast(it.error)
                }
                else -> {

                }
            }
        }

        mStoreViewModel.buyResults.observe(viewLifecycleOwner) {
            when(it) {
                is Resource2.Success -> {
                    ToastUtils.showToast(LocaleUtils.getString(LanguageR.string.purchase_success))
                }
                is Resource2.Error -> {
                    ToastUtils.showToast(it.error)
                }
                else -> { }
            }
        }

        mStoreViewModel.useResultLiveData.observe(viewLifecycleOwner) {
            when(it) {
                is Resource2.Success -> {
                    ToastUtils.showToast(LocaleUtils.getString(LanguageR.string.msg_food_use_success))
                    // A successful use plays the "eat" animation in Cocos and stops it two seconds
                    // later through MSG_ID_STOP_COCOS.
                    CocosRuntime.STATE.bridge.callCocosMethod(cocosMethod, CocosInteractChatBean.ChatReaction().apply {
                        animName = "eat"
                    })
                    mMainHandler.sendEmptyMessageDelayed(MSG_ID_STOP_COCOS, 2000L)
                }
                is Resource2.Error -> {
                    ToastUtils.showToast(it.error)
                }
                else -> {}
            }
        }

        // Loads the first chat page, then clears the unread count and badge.
        mChatViewModel.loadChatPage(petId)
        saveAndUpdateUnReadCount()
    }

    override fun scrollToBottom() {
        super.scrollToBottom()
        // Every scroll to the bottom asks for the guide; the debounce and hasShowGuide keep it
        // from stacking up or repeating.
        onDisplayFeedbackGuide()
    }

    companion object {

        private const val MSG_ID_UPDATE_CHAT_ITEM = 0

        private const val MSG_ID_AUTO_PLAY = 2

        private const val MSG_ID_REFRESH = 4

        private const val MSG_ID_STOP_COCOS = 6

        private const val MSG_ID_GUIDE_SHOW = 1

        private const val MSG_ID_UPDATE_LIST = 5

        /**
         * Dispatches by what to fragment methods. Returning false lets the Handler also run its
         * own handleMessage, and unknown codes are logged as errors.
         */
        private fun handleCallbackMessage(fragment: MeowChatListFragment, msg: Message): Boolean {
            when (msg.what) {
                MSG_ID_AUTO_PLAY -> {
                    fragment.onHandleAutoPlay(msg)
                }
                MSG_ID_UPDATE_LIST -> {
                    fragment.onHandleNewMsg(msg, MSG_ID_UPDATE_LIST)
                }
                MSG_ID_REFRESH -> {
                    // The base's enable message (MSG_ENABLE, the same number) after the send interval.
                    fragment.mChatViewModel.setVoiceEnabled(true)
                    fragment.onRefresh()
                }
                MSG_ID_STOP_COCOS -> {
                    // Sends a stop reaction through the same Cocos method used to start
                    // animations, ending the current reaction.
                    CocosRuntime.STATE.bridge.callCocosMethod(fragment.cocosMethod, CocosInteractChatBean.StopReaction())
                }
                MSG_ID_GUIDE_SHOW -> {
                    fragment.onHandleFeedbackGuideDisplay()
                }
                MSG_ID_UPDATE_CHAT_ITEM -> {
                    fragment.onHandleNewMsg(msg, MSG_ID_UPDATE_CHAT_ITEM)
                }
                else -> {
                    PetTags.petTag.e("MsgPetModule", "chat unknown msg : ${msg.what}")
                }
            }
            return false
        }

    }

    private val mKeyboardViewModel by activityViewModels<MeowUiViewModel>()


    /**
     * Binding this fragment here lets the static dispatcher in the companion reach the fragment's
     * members.
     */
    override val mCallback: Handler.Callback = Handler.Callback { handleCallbackMessage(this, it) }

}
