/*
 * Routes a tapped push notification to a screen of the home fragment and records push_action
 * analytics for many of the push types. On invoke it checks the network, then reads a tab index,
 * target id, type and message type from the intent. Which extras it reads depends on whether the
 * action is action_push or the oppopush action. It selects the bottom tab, then branches on type
 * to open a router path, post a tab switch event or call back into MainFragment. Last, it blanks
 * the intent action, so a later run on the same intent finds no type and opens nothing.
 */
package com.cydanix.home

import app.util.StringUtils
import logger.LogHolder.logger as Logger
import event2.EventBus as EventBusHelper
import lib.common.core.helper.eventbus.event.MessageEvent
import app.util3.ToastUtils
import app.util3.AppContext as NetworkUtils
import locale.LocaleUtils as ResourceUtils
import app.data.MainTabEvent as TabSwitchEvent
import lib.feature.stat.sensors.tracker.SensorsTracker
import app.router.Router as NavigationUtils

import android.content.Intent
import com.misarix.R

/**
 * Keeps the intent and the fragment whose binding, presenter, delay handler and navigation helpers
 * each branch uses.
 */
class PushIntentHandler(
    private val pushIntent: Intent?,
    private val fragment: MainFragment,
) : Function0<Unit> {

    override fun invoke() {
        // When offline it shows a toast from a string resource and returns before the intent is
        // read or cleared.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToastText(ResourceUtils.getString(R.string.azr).toString())
            return
        }
        // These defaults stand for an unknown or null action: tab 0 is selected and the empty type
        // matches no branch.
        var tabIndex = 0
        var idConnt: String? = ""
        var action: String? = pushIntent?.action
        var type: String? = ""
        var msgType: String? = ""
        when (action) {
            "action_push" -> {
                // A missing tab extra falls back to 0, and missing string extras come back null.
                tabIndex = pushIntent!!.getIntExtra("intent_params_tab", 0)
                idConnt = pushIntent.getStringExtra("intent_params_id")
                type = pushIntent.getStringExtra("intent_params_type")
                msgType = pushIntent.getStringExtra("intent_msg_type")
            }

            "android.intent.action.oppopush" -> {
                // The value of intent_key_push is both the type and the key of the extra holding
                // the id. For example, "msg_page" reads the id from the extra named "msg_page" and
                // selects tab 1.
                type = pushIntent!!.getStringExtra("intent_key_push")
                idConnt = pushIntent.getStringExtra(type)
                when (type) {
                    "msg_page" -> {
                        tabIndex = 1
                    }
                    "match_next_recall" -> {
                        tabIndex = 1
                    }
                }
            }
        }
        // The binding can be null, so the tab is selected only when the bottom bar exists.
        if (fragment.binding?.bottomNavigationBar != null) {
            fragment.binding?.bottomNavigationBar!!.selectTab(tabIndex)
        }
        Logger.i(fragment.TAG, "tabIndex friend Data = ${pushIntent?.extras?.getSerializable("friends_recommend_someone")} ")
        Logger.i(fragment.TAG, "tabIndex friend Data001 = ${pushIntent?.extras} , intent = ${pushIntent}")
        Logger.i(
            fragment.TAG,
            "tabIndex tabIndex = ${tabIndex} ,idConnt = ${idConnt}, action = ${action}, type = ${type}"
        )
        when (type) {
            "moment" -> {
                Logger.i(fragment.TAG, "pushIntent :: momentId$idConnt")
                // If the moment id is present, the moment detail opens. If it is empty, the reply
                // notification list opens, titled with a resource string.
                if (!StringUtils.isEmpty(idConnt)) {
                    fragment.parseAndGotoMomentDetail(idConnt)
                } else {
                    NavigationUtils.build("/message/reply_notification")
                        .withParameter("conversation_title", ResourceUtils.getString(R.string.azk).toString())
                        .go()
                }
                SensorsTracker.track("push_action", MainFragment.MomentNoticeEvent.instance)
            }

            "msg_page" -> {
                NavigationUtils.build("/msg/conversation_detail")
                    .withParameter("conversation_id", idConnt)
                    .withParameter("conversation_sync", true)
                    .go()
                SensorsTracker.track("push_action", MainFragment.MsgEvent.instance)
            }

            "visitor_recall" -> {
                NavigationUtils.build("/member/visitors")
                    .go()
                SensorsTracker.track("push_action", PushVisitorRecallTracker)
            }

            "friend_page" -> {
                NavigationUtils.build("/moment/close_friend/invite")
                    .go()
                SensorsTracker.track("push_action", PushFriendPageTracker)
            }
            "friend_moment_page" -> {
                // Switches to the friend moment tab with 1 as the second value.
                EventBusHelper.post(TabSwitchEvent(fragment.presenter.getFriendMomentTab(), 1))
                //延迟发送刷新事件
                fragment.mDelayHandler.postDelayed(
                    { postRefreshCloseFriendMomentEvent() },
                    200
                )
                SensorsTracker.track("push_action", PushFriendMomentPageTracker)
            }

            "friend_request" -> {
                NavigationUtils.build("/moment/close_friend/new_apply_list")
                    .withParameter("top_id", idConnt)
                    .go()
                SensorsTracker.track("push_action", MainFragment.FriendRequestEvent.instance)
            }

            "friend_request_accepted" -> {
                NavigationUtils.build("/moment/close_friend/new_apply_list")
                    .withParameter("top_id", idConnt)
                    .go()
                SensorsTracker.track("push_action", MainFragment.FriendRequestAcceptedEvent.instance)
            }

            "friends_comment_reply" -> {
                // Opens the moment detail like the moment branch, but without the empty id
                // fallback and without tracking.
                fragment.parseAndGotoMomentDetail(idConnt)
            }

            "friends_comment_like",
            "friends_like" -> {
                openMemberDetail(idConnt)
            }
            "feedback_page" ->{
                fragment.skipToResponsePage()
            }

            "friends_nudge" -> {
                NavigationUtils.build("/moment/type")
                    .go()
                SensorsTracker.track("push_action", MainFragment.FriendsNudgeEvent.instance)
            }

            "recommend_friend" -> {
                NavigationUtils.build("/member/info")
                    .withParameter("id", idConnt)
                    .go()
            }

            "tab_bottom_tt" -> {
                EventBusHelper.post(TabSwitchEvent(fragment.presenter.getTtTab(), 0))
            }

            "hots_recall" -> {
                NavigationUtils.build("/member/member_detail")
                    .withParameter("id", idConnt)
                    .go()
                SensorsTracker.track("push_action", PushHotsRecallTracker)
            }

            "match_next_recall" -> {
                NavigationUtils.build("/member/member_info")
                    .withParameter("member_id", idConnt)
                    .go()
                SensorsTracker.track("push_action", PushMatchNextRecallTracker)
            }

            "home_page" -> {
                // msgType is only read in the action_push branch, so an oppopush home_page push is
                // never tracked here.
                if (msgType == "new_recall") {
                    SensorsTracker.track("push_action", PushNewRecallTracker)
                }
            }

            "chat_list" -> {
                // Each navigate result is cast to Boolean. The chat list tab is posted when both
                // the minimize and live room calls return true, or when the live room call returns
                // false.
                val minimize = NavigationUtils.navigate("/friend/live/minimize") as Boolean
                val init =
                    minimize && NavigationUtils.navigate("/in/live_room") as Boolean
                if (init || !(NavigationUtils.navigate("/in/live_room") as Boolean)) {
                    EventBusHelper.post(TabSwitchEvent(fragment.presenter.getChatListTab(), 0))
                }
            }
            "recom_friend_request_accepted" ->{
                // This branch opens the invite screen with the id as jump_id and marks it as
                // coming from a push, without tracking.
                Logger.d(fragment.TAG, "pushIntent id 001 =${idConnt}")
                NavigationUtils.build("/moment/close_friend/invite")
                    .withParameter("come_from", "push")
                    .withParameter("jump_id", idConnt)
                    .go()
            }
        }
        // Clearing the action makes both action branches miss on a repeat run, although tab 0 is
        // still selected then.
        pushIntent?.action = ""
    }

    /**
     * Logs the id and opens the member detail for it. The id may be null when the push carried no
     * id extra.
     */
    private fun openMemberDetail(id: String?) {
        Logger.i(fragment.TAG, "pushIntent :: id$id")
        NavigationUtils.build("/member/member_detail")
            .withParameter("id", id)
            .go()
    }

    companion object {
        /**
         * Posts the refresh message by name, and runs from the delayed callback of the
         * friend_moment_page branch.
         */
        fun postRefreshCloseFriendMomentEvent() {
            EventBusHelper.post(MessageEvent("refreshCloseFriendMoment"))
        }
    }
}
