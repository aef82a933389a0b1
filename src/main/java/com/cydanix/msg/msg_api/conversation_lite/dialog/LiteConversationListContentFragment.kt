/*
 * Shows the conversation list with two tabs, all contacts or friends only, plus a friend-request
 * badge and a count label. Conversations pass through onFilterList, which keeps only "Normal"
 * ones, drops repeated ids and, in friend mode, keeps only those whose user is in the friend set.
 * Friend data comes from an activity-scoped view model. A new friend set or a tab switch calls
 * presenter.reload(). The selected tab lives in the companion object, so every instance shares it
 * and it outlives the view.
 */
package com.cydanix.msg.msg_api.conversation_lite.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.net.Resource2
import app.router.Router
import com.cydanix.gone
import com.cydanix.msg.msg_api.conversation.presenter.ConversationListPresenter
import com.cydanix.visible
import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService
import com.torrato.base.common.utils.CommonUtil
import service.locator.ServiceLocator
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.conversation_lite.LiteConversationListFragment
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.relation.friend.FriendRequestViewModel
import com.cydanix.relation.friend.bean.FriendRequestCount

class LiteConversationListContentFragment : LiteConversationListFragment() {

  override val presenter: ConversationListPresenter by lazy { ConversationListPresenter(this) }

  override val recyclerAdapter: LiteConversationListContentAdapter by lazy { LiteConversationListContentAdapter(presenter) }

  /**
   * Scoped to the activity, so other fragments in the same activity share this instance and its
   * data.
   */
  private val mFriendViewModel: FriendRequestViewModel by viewModels({ requireActivity() })

  private val selectTextColor: Int by lazy {
    requireContext().resources.getColor(R.color.uikit_textDarkBrown)
  }
  private val unselectTextColor: Int by lazy {
    requireContext().resources.getColor(R.color.uikit_textLightBrown)
  }

  private val contactStr: String by lazy {
    requireContext().getString(R.string.contacts)
  }
  private val friendStr: String by lazy {
    requireContext().getString(R.string.moment_publish_good_friend)
  }

  //好友申请信息
  private fun onInflateFriendRequestUI(result: Resource2<Any?>) {
    if (result is Resource2.Success) {
      // Data that is null or not a FriendRequestCount counts as 0, which hides the badge.
      val friendRequestCount = result.data as? FriendRequestCount
      val unreadCount = friendRequestCount?.unreadCount ?: 0
      if (unreadCount > 0) {
        binding.friendRequestLayout.setVisibility(View.VISIBLE)
        // The click listener is set again on every successful update.
        binding.friendRequestLayout.setOnClickListener(object : NoDoubleClickListener() {
          override fun onNoDoubleClick(v: View?) {
            Router.navigate2("/meow/msg/friend_request")

            ServiceLocator.getService(LoginService::class.java)?.handleEvent(
              Event(null)
                .put("\$title", "friend_request")
                .put("\$element_content", "friend_request")
            )
          }
        })
        // Counts above 99 are capped: 150 shows "99+", 42 shows "42".
        binding.friendRequestCountText.setText(if (unreadCount > 99) "99+" else unreadCount.toString())
      } else {
        binding.friendRequestLayout.setVisibility(View.GONE)
      }
    } else {
      binding.friendRequestLayout.setVisibility(View.GONE)
    }
  }

  //好友列表信息
  private var mFriendsSet: Set<String> = LinkedHashSet()
  private fun onInflateFriendSet(friendsSet: Set<String>) {
    mFriendsSet = friendsSet
    // Only friend mode uses the set when filtering, so a reload is needed only then.
    if (mSelectModel == MODEL_FRIEND) {
      presenter.reload()
    }
  }

  private fun sendClickSensors(str: String) {
    ServiceLocator.getService(LoginService::class.java)?.handleEvent(
      Event("mutual_click_template")
        .put("\$title", "2v2_chat")
        .put("\$element_content", str)
    )
  }

  //<editor-fold desc="消息列表首页联系人/好友分类">
  private fun switchSelectModel(model: Int) {
    // A second tap on the active tab does nothing: no reload and no analytics event.
    if (mSelectModel == model) {
      return
    }
    mSelectModel = model
    updateModelUI(model)
    presenter.reload()

    //数据上报
    when (model) {
      MODEL_FRIEND -> {
        sendClickSensors("message_friends")
      }
      MODEL_ALL -> {
        sendClickSensors("message_all")
      }
      else -> {
        throw RuntimeException("not support model")
      }
    }
  }

  private fun updateModelUI(model: Int) {
    when (model) {
      MODEL_ALL -> {
        binding.selectAllText.setTextColor(selectTextColor)
        binding.selectAllIcon.visible()
        binding.selectFriendsText.setTextColor(unselectTextColor)
        binding.selectFriendsIcon.gone()
      }
      MODEL_FRIEND -> {
        binding.selectFriendsText.setTextColor(selectTextColor)
        binding.selectFriendsIcon.visible()
        binding.selectAllText.setTextColor(unselectTextColor)
        binding.selectAllIcon.gone()
      }
    }
  }

  //</editor-fold>

  //<editor-fold desc="override">
  override fun loadConversationList(oriList: List<ConversationBean>) {
    super.loadConversationList(oriList)
    // Checks that the context is alive and the fragment is added before touching binding, since
    // the list can arrive after the view is gone.
    if (CommonUtil.isContextAlive(context, 0)) {
      if (isAdded) {
        val str = if (mSelectModel == MODEL_FRIEND) friendStr else contactStr
        // The label uses the adapter's item count after the superclass has handled the list, e.g.
        // "12 " plus the contacts or friends string.
        binding.contactCountText.setText(recyclerAdapter.getItemCount().toString() + " " + str)
      }
    }
  }

  override fun onFilterList(oriList: List<ConversationBean>): List<ConversationBean> {
    val resultContactConId = LinkedHashSet<String>()
    val resultList = ArrayList<ConversationBean>()
    oriList.forEachIndexed { index, conversationBean ->
      //只保留普通会话，并按会话 id 去重
      var isVisible = "Normal" == conversationBean.conversation_type && resultContactConId.add(conversationBean.id)
      if (isVisible && mSelectModel != MODEL_ALL) {
        // A conversation whose user id is null or not in mFriendsSet is dropped.
        isVisible = mFriendsSet.contains(conversationBean.user?.id)
      }
      if (isVisible) {
        resultList.add(conversationBean)
      }
    }
    return resultList
  }

  override fun onRefresh() {
    super.onRefresh()
    // Pull-to-refresh also refreshes the friend-request count and the friend set.
    mFriendViewModel.refresh()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.setBackgroundDrawable(null)
    binding.recyclerView.setPadding(0, 0, 0, 0)
    //好友申请信息
    mFriendViewModel.friendRequestCount().observe(viewLifecycleOwner, ::onInflateFriendRequestUI)
    //好友列表信息
    mFriendViewModel.friendSet().observe(viewLifecycleOwner, ::onInflateFriendSet)
    binding.selectAllText.setOnClickListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        switchSelectModel(MODEL_ALL)
      }
    })
    binding.selectFriendsText.setOnClickListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        switchSelectModel(MODEL_FRIEND)
      }
    })
    // Restores the tab highlight from the shared mode, which may differ from MODEL_ALL after an
    // earlier switch.
    updateModelUI(mSelectModel)
  }
  //</editor-fold>

  companion object {
    const val TAG = "LiteConversationListContentFragment"

    const val MODEL_ALL: Int = 0
    const val MODEL_FRIEND: Int = 1
    /**
     * Held in the companion object, so the choice is shared by all instances and kept when the
     * fragment is recreated in the same process.
     */
    private var mSelectModel: Int = MODEL_ALL
  }
}
