/*
 * Shows a horizontal popup of message actions anchored under a chat message view, and carries out
 * the action the user taps. showPopupMenu reuses one inflated binding. It fills a RecyclerView
 * through populateMenu and ItemAdapter, picks a bubble background by item count, and positions a
 * new PopupWindow under the anchor. Each row's click calls back into the outer methods (copy,
 * delete, report, like/hate feedback) and then dismisses the window. Only the two feedback actions
 * route through routeToReport, which also sends an analytics event via trackClick.
 */
package com.cydanix.msg.msg_api.manager

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.msg.event.TypedEvent
import app.router.Router
import service.locator.ServiceLocator
import app.util3.AppContext
import app.util3.ToastUtils
import chat.callback.MsgListCallback
import com.altaza.msg.widgets.R.drawable
import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService
import com.torrato.base.common.utils.toPx
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.language_api.R.string
import com.cydanix.msg.msg_api.R.layout
import com.cydanix.msg.msg_api.databinding.MsgViewItemMenuPopupBinding
import com.cydanix.msg.msg_api.databinding.MsgViewPopupBinding
import com.cydanix.msg.msg_common.bean.PetMsgRouteParams
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.cydanix.view.dismissPopupSafely
import com.daltavia.core.router.route.parameter.SerializeType
import event2.EventBus
import locale.LocaleUtils
import msg.manager.MsgHelper
import tab.MenuItem
import text.utils.StringUtils

/**
 * Popup menu with the actions for a chat message
 */
class MsgPopupMenuManager {

    private val TAG = MsgPopupMenuManager::class.java.simpleName

    /**
     * Label attached to the ClipData; it is not the copied text itself.
     */
    private val copyLabel = "msg_copy"


    //region ActionId
    private companion object {
        /**
         * Action ids stored in each MenuItem and matched in onBindViewHolder's click handler, so
         * each value must stay distinct.
         */
        const val DELETE_MSG = 1
        const val REPORT_USER = 3
        const val COPY_MSG = 4
        const val LIKE = 6
        const val HATE = 7
    }
    //endregion

    private var popupBinding: MsgViewPopupBinding? = null

    /**
     * Replaced on every showPopupMenu call; kept so later clicks and dismissPopup can close the
     * current window.
     */
    private var popupWindow: PopupWindow? = null


    /**
     * Copies the text to the clipboard
     */
    fun copyText(context: Context?, text: String?) {
        if (StringUtils.isNullLiteral(text)) {
            return
        }
        // Returns early on StringUtils.isNullLiteral(text), so only text that passes that check
        // reaches the clipboard, followed by the copied toast.
        val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(copyLabel, text)
        clipboardManager.setPrimaryClip(clipData)
        ToastUtils.showToastRes(string.msg_api_has_copy)
    }

    /**
     * Queues a request whose callback deletes the message locally and posts a delete event
     */
    fun deleteMsg(msgId: String?) {
        if (StringUtils.isNullLiteral(msgId)) {
            return
        }
        val conversationId = "0"
        val msgIdentifier = ""
        val pullMsgRequest =
          ChatParams(conversationId, msgIdentifier, user = object : MsgListCallback {
            override fun onMsgsLoaded(msgBeans: List<MsgBean>) {
                // The delete runs only when the queued request's callback fires, and msgBeans is
                // ignored. The delete event is posted after the delete call, inside the same
                // transaction block.
                AppDatabase.runInitInTransaction { appDatabase: AppDatabase ->
                    MessageManager.deleteMsgAndUpdateConversation(msgId)
                    EventBus.post(TypedEvent(msgId, "type_delete"))
                }
            }
        })
        // Nothing is deleted at this point; the work waits until the queue runs the request and
        // invokes onMsgsLoaded.
        MsgSyncQueue.enqueue(pullMsgRequest)
    }


    //------------------------------------反馈类事件 start-----------------------------------------
    fun reportUser(
        context: Context?,
        impl: MsgBeanImpl?,
        info: ConversationBean?,
        enableTroll: Boolean
    ) {
        // Routing happens only when both the conversation bean and its user_id are non-null;
        // otherwise the call does nothing. report_meta_id falls back to an empty value when
        // info.user is null.
        if (info != null) {
            val userId = info.user_id
            if (userId != null) {
                val reportBuilder =
                    Router.build3("/feedback/report_center")
                        .addParameter("member_id", userId)
                        .addParameter("report_source", "3")
                        .addParameter("report_source_id", "")
                        .addParameter("report_content_category", "report_user")
                        .addParameter("report_meta_id", info.user?.id ?: "")
                reportBuilder.go()
            }
        }
    }

    private fun routeToReport(
        router: String,
        elContent: String,
        impl: MsgBeanImpl?
    ) {
        // A selfPetId of null or 0 counts as no pet. For example, selfPetId 0 with selfMemberId
        // "m1" tracks "m1", while selfPetId 12 tracks "12".
        val isNoPet = (impl?.selfPetId ?: 0) == 0
        val mutualObjectId = if(isNoPet) (impl?.selfMemberId ?: "") else (impl?.selfPetId?.toString() ?: "")
        trackClick(elContent, mutualObjectId, impl?.msgId)

        // The message details travel as one parcelable PetMsgRouteParams, with 0 or empty
        // fallbacks when impl or its fields are null.
        Router.build3(router)
            .addParameterWithType(
                "EXTRAS_COMMON",
                PetMsgRouteParams().apply {
                    scene = "conversation"
                    petId = impl?.selfPetId ?: 0
                    msgId = impl?.msgId
                    content = impl?.text?.content ?: ""
                    time = impl?.data?.created_at ?: ""
                }, SerializeType.PARCELABLE
            )
            .addParameter(
                "prev_support_hide",
                false
            )
            .go()
        // Closes the menu after navigating, because these feedback routes are reached from a menu
        // click.
        popupWindow?.dismissPopupSafely()
    }

    /**
     * Only impl is used; the like feedback goes to its own route with its own tracking label.
     */
    fun reportLove(context: Context?, impl: MsgBeanImpl?, bean: ConversationBean?, isReportable: Boolean) {
        routeToReport("/meow/pet/report/love", "feedback_love", impl)
    }

    fun reportHate(context: Context?, impl: MsgBeanImpl?, bean: ConversationBean?, isReportable: Boolean) {
        routeToReport("/msg/pet/report", "feedback_hate", impl)
    }
    //------------------------------------反馈类事件 end-----------------------------------------


    fun dismissPopup() {
        popupWindow?.dismissPopupSafely()
    }


    fun showPopupMenu(context: Context?, view: View?, impl: MsgBeanImpl?, bean: ConversationBean?, isReportable: Boolean) {
        // Check if the binding is already initialized
        if (popupBinding == null) {
            // Inflated once and reused, so later calls only refill the adapter and re-measure.
            popupBinding = MsgViewPopupBinding.bind(View.inflate(context, layout.msg_view_popup, null))
        }

        // Closes any window from an earlier call before the reference is overwritten below.
        popupWindow?.dismissPopupSafely()

        //region 填充item
        val menuCount = populateMenu(context, popupBinding, impl, bean, isReportable)
        //endregion

        //region 气泡背景适配
        popupBinding?.recyclerViewAlias?.setBackgroundResource(
            when (menuCount) {
                // Counts follow populateMenu for "TextDef": pet messages give 4 items (like,
                // dislike, copy, delete), no pet and not reportable give 3 (report, copy, delete),
                // and no pet and reportable give 2. Any other count, including 0 for other message
                // types, uses the 2-item bubble.
                3 -> drawable.meow_bg_pop_fb_3_r
                4 -> drawable.meow_bg_pop_fb_4_r
                else -> drawable.meow_bg_pop_fb_2_r
            }
        )
        //endregion

        // Measure the popup
        popupBinding?.root?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Measured with UNSPECIFIED so the width covers every horizontal item; this width sizes
        // the window and centres it.
        val popupWidth = popupBinding?.root?.measuredWidth ?: 0
        val popupHeight = popupBinding?.root?.measuredHeight ?: 0
        MsgHelper.getLogger().i(TAG, "showPopupMenu popupHeight = $popupHeight")

        // Get the location of the anchor view
        val location = Rect()
        // Gives the anchor's bounds in window coordinates, which showAtLocation on the root view
        // expects. If view is null, the Rect stays at zero.
        view?.getGlobalVisibleRect(location)


        // Calculate the y offset
        val yOffset = when (impl?.msgType) {
            "TextDef" -> 0
            else -> 4f.toPx()  // 偏移4dp
        }

        // Adjust the popup window's position to be centered below the anchor view
        val horizontalOffset = location.centerX() - (popupWidth / 2)

        // Create and show the popup window
        popupWindow = PopupWindow(popupBinding?.root, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        // Display the popup window below the target view
        popupWindow?.showAtLocation(view?.rootView, Gravity.NO_GRAVITY, horizontalOffset, location.bottom - 4.toPx())

    }

    /**
     * 填充item并返回有效项数
     */
    private fun populateMenu(
        context: Context?,
        binding: MsgViewPopupBinding?,
        impl: MsgBeanImpl?,
        bean: ConversationBean?,
        isReportable: Boolean
    ): Int {

        //region 填充item
        val menuActions = ArrayList<MenuItem>().apply {
            // Only "TextDef" messages get items; any other type yields an empty list.
            when (impl?.msgType) {
                "TextDef" -> {
                    // "反馈"
                    if ((impl?.selfPetId ?: 0) != 0) {
                        // 反馈
                        add(MenuItem(LocaleUtils.getString(string.feedback), LIKE, drawable.meow_ic_chat_like))
                        // Like and dislike share the feedback title and differ only in id and
                        // icon.
                        add(MenuItem(LocaleUtils.getString(string.feedback), HATE, drawable.meow_ic_chat_dislike))
                    } else {
                        // The report entry appears only when isReportable is false.
                        if (!isReportable) {
                            add(MenuItem(LocaleUtils.getString(string.msg_api_report), REPORT_USER, drawable.meow_ic_chat_report))
                        }
                    }

                    // "copy"
                    add(MenuItem(LocaleUtils.getString(string.msg_api_copy), COPY_MSG, drawable.meow_ic_chat_copy))

                    // "delete"
                    add(MenuItem(LocaleUtils.getString(string.msg_api_delete), DELETE_MSG, drawable.meow_ic_chat_del))
                }
            }
        }
        val adapter = ItemAdapter(context, menuActions, impl, bean, isReportable)
        val recyclerView = binding?.recyclerViewAlias
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Because a fresh adapter is created on every call, the list always matches the current
        // message.
        adapter.notifyDataSetChanged()
        //endregion

        return menuActions.size
    }


    // Inner adapter class for the popup menu
    inner class ItemAdapter(
        val context: Context?,
        private val lists: ArrayList<MenuItem>,
        val impl: MsgBeanImpl?,
        val bean: ConversationBean?,
        val isReportable: Boolean
    ) :
        RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {
        /**
         * Uses the application context rather than the context passed in for inflation.
         */
        private val inflater = LayoutInflater.from(AppContext.getAppContext())

        // ViewHolder class
        inner class ItemViewHolder(val view: MsgViewItemMenuPopupBinding) :
            RecyclerView.ViewHolder(view.root) {

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val binding = MsgViewItemMenuPopupBinding.inflate(inflater, parent, false)
            return ItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = lists[position]
            // Only the icon is bound to the row; the MenuItem title is not set on it.
            holder.view.popupIcon.setImageResource(item.icon)
            holder.view.root.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Each id dispatches to the outer method using this adapter's captured message
                    // and conversation. Unknown ids do nothing but still close the popup.
                    when (item.id) {
                        COPY_MSG -> copyText(context, impl?.text?.content)
                        DELETE_MSG -> deleteMsg(impl?.msgId)
                        REPORT_USER -> reportUser(context, impl, bean, isReportable)
                        LIKE -> reportLove(context, impl, bean, isReportable)
                        HATE -> reportHate(context, impl, bean, isReportable)
                        else -> {}
                    }
                    // Runs after every action. For like and dislike, routeToReport has already
                    // dismissed the window once.
                    popupWindow?.dismissPopupSafely()
                }
            })
        }

        override fun getItemCount(): Int {
            // Equals the count returned by populateMenu, which decides the bubble background.
            return lists.size
        }
    }


    private fun trackClick(elementContent: String?, mutualObjectId: String, attachmentId: String?) {
        // The "$" keys are escaped so Kotlin does not treat them as string templates.
        val event = Event("mutual_click_template")
            .put("\$title", "2v2")
            .put("\$element_content", elementContent)
            .put("mutual_object_ID", mutualObjectId)
            .put("attachment_id", attachmentId)
        // 收集反馈事件
        ServiceLocator.get<LoginService>(LoginService::class.java)?.handleEvent(event)
    }
}
