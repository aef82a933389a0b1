/*
 * Singleton that switches the square chat feature on and off and, while it is on, sends a square
 * move request after the app spends a minute in the background. Opening creates a
 * SquareChatListViewModel once, loads its history and registers lifecycle callbacks. The callbacks
 * count resumed activities, post a delayed main-thread message when none remain, and cancel it on
 * the next resume. The handler passes requestSquareMove to a background executor, which runs
 * moveSquare, accessPet and indexPet synchronously, each only after the previous one returned code
 * 0. Closing clears the view model, unregisters the callbacks and drops any pending messages.
 */
package com.altaza.square.chat

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.router.route.Route2
import app.util3.AppContext
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.network.legacy.ApiService
import app.session.SessionManager

object SquareChatManager {

    /**
     * This is non-null exactly while the feature is open, and the early return on open depends on
     * that.
     */
    var viewModel: SquareChatListViewModel? = null
        private set

    // Holds the open square's view model, so that closing can clear it
    private val viewModelStore = ViewModelStore()

    /**
     * 60 × 1000 = 60 000 ms, one minute.
     */
    private var moveDelayMillis: Long = 60 * 1000

    // Fires once the app has stayed in the background for moveDelayMillis
    private val handler = Handler(Looper.getMainLooper()) { _ ->
        val userInfo = SessionManager.getInstance().getCurrentMember()
        val memberUId = userInfo.member_id
        // With no member id, no request is made.
        if (memberUId != null) {
            AsyncExecutor.submitSafely { requestSquareMove(memberUId) }
        }
        false
    }

    private fun requestSquareMove(memberUId: String) {
        try {
            val api = ApiService.getDefaultInstance(SquareApi::class.java)
            // The calls run synchronously, so this method must stay off the main thread; the
            // handler ensures that through AsyncExecutor.
            val resp = api.moveSquare(2).execute()
            if (resp.isSuccessful && resp.body()?.code == 0) {
                val resp2 = api.accessPet(memberUId, 1, memberUId).execute()
                // With no pet, the chain stops after accessPet and indexPet is skipped.
                val pet = SessionManager.getInstance().getCurrentMember().pet ?: return
                val petId = pet.pet_id
                if (resp2.isSuccessful && resp2.body()?.code == 0) {
                    api.indexPet(petId).execute()
                }
            }
        } catch (e: Exception) {
            // Any exception from the chain is logged and swallowed.
            SquareLog.logger.logThrowable("square::chat", e, "squareMoveAction :: exception")
        }
    }

    fun switchSquareStatus(requireRoute: Route2) {
        // Any value other than 1 takes the closing path.
        val isOpen = requireRoute.getInt("is_open") == 1
        SquareLog.logger.d("square::chat", "switchCocosSquareStatus :: $isOpen")
        if (isOpen) {
            // Repeated opens are ignored while a view model exists.
            if (this.viewModel != null) return
            // The view model is created in the private store, so viewModelStore.clear() can later
            // clear it.
            val viewModel = ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory()).get(SquareChatListViewModel::class.java)
            viewModel.loadHistory()
            this.viewModel = viewModel
            (AppContext.getAppContext() as? Application)?.apply {
                registerActivityLifecycleCallbacks(lifecycleCallbacks)
                SquareLog.logger.d("square::chat", "switchCocosSquareStatus")
            } ?: return
            return
        }
        // Closing clears the view model (its onCleared unregisters its IM handler) and removes any
        // pending move message, so no request fires after the feature is off.
        viewModel = null
        viewModelStore.clear()
        (AppContext.getAppContext() as? Application)?.apply {
            unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        }
        handler.removeCallbacksAndMessages(null)
    }

    // Counts resumed activities; schedules the move when none is left in the foreground
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        // The count starts at 1, so the first pause after opening brings it to 0 and schedules the
        // move.
        private var activeCount = 1
        override fun onActivityPaused(activity: Activity) {
            activeCount--
            if (activeCount <= 0) {
                // The message uses what 0, the same value that removeMessages(0) cancels.
                handler.sendEmptyMessageDelayed(0, moveDelayMillis)
            }
            SquareLog.logger.d("square::chat", "onActivityPaused :: $activeCount")
        }

        override fun onActivityResumed(activity: Activity) {
            activeCount++
            if (activeCount > 0) {
                // A resume within the minute cancels the pending move.
                handler.removeMessages(0)
            }
            SquareLog.logger.d("square::chat", "onActivityResumed :: $activeCount")
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
