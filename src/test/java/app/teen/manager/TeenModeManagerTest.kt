package app.teen.manager

import app.module.IModule
import app.route.RouteCall
import app.router.Router
import app.router.loader.ConsumerInfo
import app.router.loader.RouteTable
import app.session.SessionManager
import app.storage.StorageManager2
import app.teen.constant.TeenModeConstants
import app.util3.AppContext
import android.os.Looper
import com.cydanix.core.common.data.member.Member
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.base.SchemaPatternConsumer
import java.util.Calendar
import java.util.Collections

/** J56: a young member's use timer opens the teen limit page once the day's allowance is used up. */
@RunWith(RobolectricTestRunner::class)
class TeenModeManagerTest {
    @After
    fun stop() {
        TeenModeManager.stopTimer()
        AppContext.foreground = false
        SessionManager.clearSession()
    }

    @Test
    fun theNextTickPastTheAllowanceOpensTheLimitPage() {
        Router.initialize(RuntimeEnvironment.getApplication())
        StorageManager2.initialize(RuntimeEnvironment.getApplication())
        SessionManager.saveMember(Member().apply { id = "77"; is_young = true })
        // One tick (LIMIT_TIME seconds) short of the allowance.
        StorageManager2.getInstance().putLong("app_use_time77", TeenModeConstants.LIMIT_TIME_ALL - TeenModeConstants.LIMIT_TIME)
        AppContext.foreground = true

        TeenModeManager.startTimer()
        // The first tick comes LIMIT_TIME seconds after the start, on the main looper.
        val end = System.currentTimeMillis() + TeenModeConstants.LIMIT_TIME * 1000 + 5000
        while (TeenPages.opened.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val opened = TeenPages.opened.firstOrNull()

        // At night (00:00-06:00, 22:00-24:00) the curfew page comes first.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val night = hour < 6 || hour >= 22
        assertEquals(if (night) "/member/setting/teen/curfew" else "/member/setting/teen/forty", opened)
        if (!night) assertEquals(TeenModeConstants.LIMIT_TIME_ALL, StorageManager2.getInstance().getLong("app_use_time77", 0L))
    }
}

/** Stands for the teen pages (they exist nowhere): records the routes the manager opens. */
class TeenPages : IModule {
    override fun getMeta(): RouteTable = RouteTable().apply { consumers.add(ConsumerInfo(Consumer::class.java)) }

    class Consumer : SchemaPatternConsumer(schema = "", path = "/member/setting/teen/.+") {
        override fun consume(call: RouteCall<*>): Any? = call.route?.path.also { opened += it }
        override fun getPriority(): Int = Int.MAX_VALUE
    }

    companion object {
        val opened: MutableList<String?> = Collections.synchronizedList(ArrayList())
    }
}
