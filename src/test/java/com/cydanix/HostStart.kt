package com.cydanix

import android.app.Application
import android.content.pm.ProviderInfo
import androidx.test.runner.lifecycle.ApplicationLifecycleCallback
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationStage
import app.session.SessionManager
import app.wss.WssClient
import backend.Account
import backend.BackendServer
import backend.MemberEndpoints
import chat.callback.MsgListCallback
import com.cydanix.app.AppLifecycle
import com.cydanix.core.common.data.member.Member
import com.cydanix.msg.msg_api.manager.ChatParams
import com.cydanix.msg.msg_api.manager.MsgSyncQueue
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.provider.FirebaseInitProvider
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.tencent.mmkv.MMKV
import com.torrato.base.common.utils.JsonUtil
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.utils.lifecycle.LifecycleEventBus
import event2.EventBus
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The host's part of the app's start, as a device has it: what the device keeps between runs is in the app's
 * store when the process starts (the base URL `pre_host_mi` and the other hosts' settings, and for a run that
 * starts logged in what an earlier login left: the session keys, the network token and the member), so the app's
 * own start (remote config, API clients, stored-login replay) runs against the backend stand-in. For the start runner and
 * for Robolectric tests with `@Config(application = App::class)` and `@LazyApplication(LazyLoad.ON)` (Robolectric
 * then creates the Application when [start] asks for it, not before the test). `java.vm.name` is "Dalvik" as on a
 * device (Surefire's systemPropertyVariables, the runner's main), so Retrofit answers on the main thread.
 */
object HostStart {

    /**
     * Stores the settings (and [account]'s login, when given; with [keptConfig], the stand-in's remote config as an
     * earlier start saved it, read by this start before its own request answers) as the device keeps them, then
     * starts the app.
     */
    fun start(server: BackendServer, account: Account? = null, keptConfig: Boolean = false): Application {
        // The other hosts the code names, each pointed at the stand-in by its own setting: the realtime socket
        // (MainPresenter), the APM token server (ApmInitializer) and the log service (AliyunLogUploader).
        val stored = linkedMapOf("pre_host_mi" to server.baseUrl, "pre_host_wss" to server.wss.url,
            "pre_host_apm" to server.baseUrl, "pre_host_sls" to server.baseUrl)
        if (account != null) {
            val session = server.state.openSession(account).token
            stored["pre_local_user_id"] = account.id
            stored["pre_local_user_token"] = session
            stored["mi_api_token_${account.id}"] = session
            // The member the login left (BaseMemberManager): members/v1/info's, with the login's token.
            val member = JsonUtil.fromJson(synchronized(server.state) { MemberEndpoints.info(server.state, account) }.toString(), Member::class.java)!!
            stored["current_member_info"] = JsonUtil.toJson(member.apply { token = session })
        }
        // After attachBaseContext, before onCreate: where Android finds the files already on disk.
        var created = false
        val monitor = ApplicationLifecycleMonitorRegistry.getInstance()
        val callback = ApplicationLifecycleCallback { app, stage ->
            if (stage == ApplicationStage.PRE_ON_CREATE) {
                created = true
                // The MMKV store that StorageManager2's default cache opens.
                MMKV.initialize(app)
                val store = MMKV.mmkvWithID("daltavia", MMKV.MULTI_PROCESS_MODE)
                stored.forEach { (key, value) -> store.putString(key, value) }
                if (keptConfig) MMKV.mmkvWithID("daltavia_not_clear", MMKV.MULTI_PROCESS_MODE).putString("pref_key_config_v3_module_config",
                    server.state.staticConfig.deepCopy().apply { addProperty("hash_id", server.state.staticConfigHash()) }.toString())
                // Android creates the manifest's providers before onCreate: FirebaseApp's makes the default app.
                FirebaseInitProvider().attachInfo(app, ProviderInfo().apply { authority = "com.cydanix.firebaseinitprovider" })
            }
        }
        monitor.addLifecycleCallback(callback)
        // A new process holds no API clients and no member in its network config; tests before this one in
        // the JVM may have left theirs.
        ApiService.resetData()
        NetworkService.config.uid = null
        // Nor a message database (a former test's late work may have opened one again after its stop).
        AppDatabase.destroy()
        // Nor a kick-out notice up (a former test may have left its notice untapped, and its flag with it).
        AppLifecycle.kickOutShowing = false
        // Nor main-thread events on their way: Robolectric empties the main looper between tests, and the event bus's
        // main poster, which sends one message for all that background threads queue, kept waiting for a message
        // dropped there (an IM push at a test's end) and held every later one (the next tests' banners never came).
        EventBus.getBus().let { bus ->
            val poster = bus.javaClass.getDeclaredField("mainThreadPoster").apply { isAccessible = true }.get(bus)
            synchronized(poster) {
                poster.javaClass.getDeclaredField("handlerActive").apply { isAccessible = true }.setBoolean(poster, false)
                val queue = poster.javaClass.getDeclaredField("queue").apply { isAccessible = true }.get(poster)
                val poll = queue.javaClass.getDeclaredMethod("poll").apply { isAccessible = true }
                while (poll.invoke(queue) != null) Unit
            }
        }
        // Nor the lifecycle bus's events: one posted from a background thread as a test ended (a member info refresh)
        // lost its main-thread message there, and its later posts, waiting for that message, never came.
        (LifecycleEventBus::class.java.getDeclaredField("eventMap").apply { isAccessible = true }.get(LifecycleEventBus) as HashMap<*, *>).clear()
        val app = try {
            RuntimeEnvironment.getApplication()
        } finally {
            monitor.removeLifecycleCallback(callback)
        }
        check(created) { "the app had started before HostStart.start: the test class needs @LazyApplication(LazyLoad.ON)" }
        // Android creates the manifest's providers at start; Robolectric does not.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.cydanix.FacebookInitProvider")
        return app
    }

    /** One process here runs many tests: the app's start is undone for the next one. */
    fun stop(server: BackendServer) {
        // The IM session ends with the process (its inbox poller would ask the next test's stand-in with this token).
        NIMClient.getService(AuthService::class.java).logout()
        // So does the realtime socket (the next start's home would take it for connected).
        WssClient.destroy(RuntimeEnvironment.getApplication())
        // And the inbox syncs it started (a list's refresh at a test's end) end against this stand-in: one still running or
        // queued would end after the next start's reset and store this stand-in's sync position in the next test's database
        // (whose syncs then skip its messages). They have ended once a sync queued after them has.
        if (SessionManager.isLoggedIn()) CountDownLatch(1).let { synced ->
            MsgSyncQueue.enqueue(ChatParams(user = object : MsgListCallback { override fun onMsgsLoaded(msgBeans: List<MsgBean>) = synced.countDown() }))
            synced.await(10, TimeUnit.SECONDS)
        }
        server.close()
        // And its message database (the next test's stand-in gives the same account and conversation ids, and the next
        // start's inbox sync would begin after this one's position).
        AppDatabase.destroy()
        stopKoin()
        // And the analytics' app instance id requests (three a login): with no measurement service here to answer,
        // they wait in Firebase's one executor, which outlives this start and refuses more once a hundred wait.
        FirebaseAnalytics::class.java.declaredFields.single { it.type == ExecutorService::class.java }.run {
            isAccessible = true
            (get(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())) as? ThreadPoolExecutor)?.queue?.clear()
        }
        EventBus.unregister(AppLifecycle)
        Thread.setDefaultUncaughtExceptionHandler(null) // the crash handler would end the process
    }
}
