/*
 * Schedules home-screen popup events on the main thread through one Handler bound to the main
 * Looper. Two runnables repeat themselves after cooldowns read from the user configuration: one
 * fetches a recommended room pop and posts it as a RecomRoomPopEvent, the other posts a
 * ResetEvent. A third runnable posts one TopEncounterEvent. startPopups begins the cycle, and
 * stopPopups cancels the repeating runnables.
 */
package com.cydanix.manager

import android.os.Handler
import android.os.Looper
import api.app.AppApi
import app.log3.LogFacade
import app.msg.event.RecomRoomPopEvent
import app.msg.event.ResetEvent
import app.msg.event.TopEncounterEvent
import app.net.enqueueResponseBean as request
import com.torrato.base.network.legacy.ApiService
import com.cydanix.feature.config.ConfigUtils
import com.cydanix.feature.config.bean.UserConfiguration
import app.session.SessionManager

object MainPopupStrategyManager {

    private val TAG = "MainPopupStrategyManage"

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Schedules its next run before sending the request, so a failed request does not end the
     * loop; with no configured cooldown the delay is 30 * 1000 = 30000 ms.
     */
    private val mRequestCpRunnable = object : Runnable {
        override fun run() {
            // A young or logged-out member makes this return before the postDelayed call below, so
            // the loop stays stopped until startPopups runs again.
            if (SessionManager.getCurrentMember().is_young == true) {
                return
            }
            if (!SessionManager.isLoggedIn()) {
                return
            }
            val configuration: UserConfiguration? =
                ConfigUtils.getUserConfigService().get() as UserConfiguration?
            mainHandler.postDelayed(
                this, (configuration?.recommend_room_pop_setting?.top_pop_cd_time
                    ?: 30) * 1000.toLong()
            )
            (ApiService.getDefaultInstance(AppApi::class.java).getRecommendRoomPop()).request {
                response {  _, response ->  event2.EventBus.post(RecomRoomPopEvent(response)) }
                onFailure  {  _, it ->  LogFacade.info(TAG, "onFailure:: $it")}

            }
        }
    }

    /**
     * Repeats every find_cp_cd_time seconds, 120 by default, and posts a ResetEvent on each run.
     */
    private val findCpRunnable = object : Runnable {
        override fun run() {
            if (SessionManager.getCurrentMember().is_young == true) {
                return
            }
            if (!SessionManager.isLoggedIn()) {
                return
            }
            val configuration: UserConfiguration? =
                ConfigUtils.getUserConfigService().get() as UserConfiguration?
            mainHandler.postDelayed(
                this, (configuration?.recommend_room_pop_setting?.find_cp_cd_time
                    ?: 120) * 1000.toLong()
            )
            event2.EventBus.post(ResetEvent())
        }
    }


    /**
     * Runs once for each startPopups call, since it never reposts itself.
     */
    private val roomPopRunnable = object : Runnable {
        override fun run() {
            if (SessionManager.getCurrentMember().is_young == true) {
                return
            }
            if (!SessionManager.isLoggedIn()) {
                return
            }
            event2.EventBus.post(TopEncounterEvent(null))
        }
    }


    /**
     * Started by the logged-in home: each runnable runs first after its setting's first time (in
     * seconds), the looping two then reschedule themselves.
     */
    fun startPopups() {
        stopPopups()
        // stopPopups leaves this runnable queued, so it is removed here to keep at most one
        // pending copy.
        mainHandler.removeCallbacks(roomPopRunnable)
        val setting = (ConfigUtils.getUserConfigService().get() as UserConfiguration?)?.recommend_room_pop_setting
        mainHandler.postDelayed(mRequestCpRunnable, (setting?.top_pop_first_time ?: 30) * 1000L)
        // The first run also waits the full cooldown, because no separate first-time setting is
        // read for this runnable.
        mainHandler.postDelayed(findCpRunnable, (setting?.find_cp_cd_time ?: 120) * 1000L)
        mainHandler.postDelayed(roomPopRunnable, (setting?.top_pop_encounter_first_time ?: 5) * 1000L)
    }

    fun stopPopups() {
        mainHandler.removeCallbacks(mRequestCpRunnable)
        mainHandler.removeCallbacks(findCpRunnable)
    }


}
