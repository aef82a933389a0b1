/*
 * Enforces teen-mode limits with one Rx interval timer. Each tick decides whether it is night,
 * then either shows a curfew page once per night or adds the tick to the member's stored use time,
 * opening a limit page when the total is reached. Use time and the curfew-shown flag live in
 * StorageManager2 under keys suffixed with the current member's id, so they persist and stay
 * separate per member. startTimer and stopTimer bracket a run; the in-memory restricted flag and
 * the disposable are reset only by stopTimer.
 */
package app.teen.manager

import io.reactivex.android.schedulers.AndroidSchedulers
import event2.EventBus as EventBusManager
import app.util3.AppContext
import app.session.SessionManager
import app.storage.StorageManager2
import app.router.Router
import app.teen.constant.TeenModeConstants.Companion.END_TIME
import app.teen.constant.TeenModeConstants.Companion.LIMIT_TIME
import app.teen.constant.TeenModeConstants.Companion.LIMIT_TIME_ALL
import app.teen.constant.TeenModeConstants.Companion.RESTRICTED_END_TIME
import app.teen.constant.TeenModeConstants.Companion.RESTRICTED_START_TIME
import app.teen.constant.TeenModeConstants.Companion.START_TIME
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object TeenModeManager {

    /**
     * Set by TimerObserver.onSubscribe; while it holds a live value, startTimer does nothing, so
     * at most one interval runs through this object.
     */
    private var timerDisposable: Disposable? = null
    private val isCurfewActive: Boolean
        get() = curfewActive
    private val isRestricted: Boolean
        get() = restricted
    private var curfewActive = false
    /**
     * Set when the limit page opens and cleared only by stopTimer. While it is set, ticks neither
     * count time nor open the curfew or limit page.
     */
    private var restricted = false

    /**
     * Shown once the accumulated use time reaches LIMIT_TIME_ALL; restricted then keeps later
     * ticks from opening it again until the timer is stopped.
     */
    private fun openForty() {
        Router.build3("/member/setting/teen/forty").go()
        restricted = true
    }

    private fun addUseTime() {
        // Adds 5 per tick, matching the 5-second LIMIT_TIME interval, so the stored value tracks
        // counted seconds.
        val time = useTime + 5
        useTime = time
    }

    private fun openCurfewPage() {
        Router.build3("/member/setting/teen/curfew").go()
    }

    private var useTime: Long
        set(value) {
            // The key is the base name followed by the current member's id, for example
            // app_use_time42 for id 42, so each member keeps a separate total.
            val objectMemberItem = SessionManager.getCurrentMember()
            val userId = objectMemberItem.id

            StorageManager2.getInstance().putLong("app_use_time$userId", value)
        }
        get() {
            val objectMemberItem = SessionManager.getCurrentMember()
            val userId = objectMemberItem.id
            val default = 0L

            return StorageManager2.getInstance().getLong("app_use_time$userId", default)
        }

    /**
     * Also run by stopAll when a night tick finds the member is not young.
     */
    fun clearUseTime() {
        val objectMemberItem = SessionManager.getCurrentMember()
        val userId = objectMemberItem.id

        StorageManager2.getInstance().putLong("app_use_time$userId", 0L)
    }

    /**
     * A per-member flag that limits the curfew page to one opening, until a daytime tick clears it
     * through hideCurfewLimit.
     */
    private var isCurfewLimitShown: Boolean
        get() {
            val objectMemberItem = SessionManager.getCurrentMember()
            val userId = objectMemberItem.id
            val default = false

            return StorageManager2.getInstance().getBoolean("teen_curfew_limit_show$userId", default)
        }
        set(value) {
            val objectMemberItem = SessionManager.getCurrentMember()
            val userId = objectMemberItem.id

            StorageManager2.getInstance().putBoolean("teen_curfew_limit_show$userId", value)
        }

    private val isNotLimited: Boolean
        get() = !AppContext.foreground

    private fun hideCurfewLimit() {
        isCurfewLimitShown = false
    }

    private val isOverUseLimit: Boolean
        get() {
            // LIMIT_TIME_ALL is 10 * 60 * 4 = 2400, and each counted tick adds 5, so the 480th
            // counted tick reaches it; >= makes exactly 2400 enough.
            val useLimit = LIMIT_TIME_ALL * 1L
            return useTime >= useLimit
        }

    private val isInNightTime: Boolean
        get() {
            return isNightTime(SimpleDateFormat("HH:mm"))
        }

    // True between 00:00 and 6:00 or between 22:00 and 24:00
    private fun isNightTime(dateFormat: SimpleDateFormat): Boolean {
        // Formatting now as HH:mm and parsing it back drops the date. The result then shares its
        // base date with the four parsed bounds, so only the time of day is compared.
        val minDate = dateFormat.parse(dateFormat.format(Date()))
        val minStartTime = dateFormat.parse(START_TIME)
        val minEndTime = dateFormat.parse(END_TIME)
        val maxStartDate = dateFormat.parse(RESTRICTED_START_TIME)
        val maxEndDate = dateFormat.parse(RESTRICTED_END_TIME)


        val calendar = Calendar.getInstance()
        calendar.time = minDate

        val calendarStart = Calendar.getInstance()
        calendarStart.time = minStartTime

        val calendarEnd = Calendar.getInstance()
        calendarEnd.time = minEndTime


        val calendarMaxStart = Calendar.getInstance()
        calendarMaxStart.time = maxStartDate
        val calendarMaxEnd = Calendar.getInstance()
        calendarMaxEnd.time = maxEndDate

        // Both bounds are exclusive: 23:30 is after 22:00 and before 24:00, so it counts as night,
        // while exactly 06:00 is not before 6:00 and counts as day.
        return (calendar.after(calendarStart) && calendar.before(calendarEnd)) || (calendar.after(
            calendarMaxStart) && calendar.before(calendarMaxEnd))
    }

    private val isYoungUser: Boolean
        get() = SessionManager.getCurrentMember().is_young == true

    fun subscribeTimer() {
        // Posts a new CurfewDialog on the event bus; the timer calls this on every daytime tick,
        // once per LIMIT_TIME period.
        EventBusManager.post(CurfewDialog())
    }

    fun startTimer() {
        // Returns early while a live disposable exists, so repeated calls don't stack intervals;
        // after stopTimer nulls it, a new interval can start.
        if (timerDisposable != null && timerDisposable?.isDisposed == false) {
            return
        }
        // The first tick arrives one LIMIT_TIME period after subscribing. observeOn delivers every
        // tick on the Android main thread, so all counting and page opening happens there.
        Observable.interval(LIMIT_TIME, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(TimerObserver())
    }

    fun stopTimer() {
        if (timerDisposable != null && timerDisposable?.isDisposed == false) {
            timerDisposable?.dispose()
        }
        // Cleared even if already disposed, so startTimer can begin a fresh interval, one that may
        // show the limit page again.
        timerDisposable = null
        restricted = false
    }

    private class TimerObserver : Observer<Long> {
        override fun onSubscribe(disposable: Disposable) {
            timerDisposable = disposable
        }

        override fun onNext(t: Long) {
            // At night the curfew path may also count time. By day the tick counts time, posts the
            // event and clears the curfew-shown flag, so the page can open again the next night.
            if (isInNightTime) {
                checkCurfew()
            } else {
                checkLimit()

                TeenModeManager.subscribeTimer()

                hideCurfewLimit()
            }

        }




        private fun checkCurfew() {
            // A member who isn't young stops the timer and clears both stored values; nothing more
            // happens until startTimer is called again.
            if (!isYoungUser) {
                stopAll()
                return
            }
            // The page opens at most once per night. Once it has been shown, or while it is
            // blocked, later night ticks fall through to normal time counting.
            if (!isCurfewLimitShown && !isCurfewActive && !isRestricted && !isNotLimited) {
                openCurfewPage()
                isCurfewLimitShown = true
            } else {
                checkLimit()
            }
        }

        private fun stopAll() {
            stopTimer()
            hideCurfewLimit()
            clearUseTime()
        }

        override fun onError(throwable: Throwable) {}
        override fun onComplete() {}
        private fun checkLimit() {
            // This is the shared gate for counting, so the stored total grows only on foreground,
            // unrestricted ticks.
            if (isCurfewActive  || isRestricted || isNotLimited) {
                return
            }
            addUseTime()
            // openForty sets restricted, which makes the next tick return early, so the limit page
            // opens once per timer run.
            if (isOverUseLimit) {
                openForty()
            }
        }
    }
}
