package com.cydanix

import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import app.login.register.RegisterListener
import app.login.verify.LoginVerifyListener
import app.storage.StorageManager2
import auth.AuthAction
import auth.LoginType
import backend.AppClient.await
import backend.BackendServer
import com.altaza.cocos.home.MeowMainFragment
import com.cydanix.app.App
import com.cydanix.app.AppLifecycle
import event2.EventBus
import com.cydanix.app.AppConfigurer
import com.facebook.internal.FacebookInitProvider
import com.torrato.base.common.utils.AESUtil
import com.torrato.base.network.NetworkService
import com.torrato.login.common.bean.LoginBean
import com.torrato.login.email.LoginEmailViewModel
import com.torrato.login.email.bean.EmailLoginBean
import com.torrato.login.mvp.presenter.LoginGuidePresenter
import com.torrato.login.mvp.view.LoginGuideFragment
import navigation.NavigatorHolder
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.NoOp
import java.time.Duration

/** J2: the launcher from the manifest, on the Cocos stand-in, shows the login guide when logged out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MainActivityTest {
    private val server = BackendServer.start()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The app's own base-URL setting, applied as the start applies it.
        StorageManager2.defaultCache.putString("pre_host_mi", server.baseUrl)
        NetworkService.configure(app, AppConfigurer)
        // Android creates the manifest's providers at start; Robolectric does not.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.cydanix.FacebookInitProvider")
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    @After
    fun stop() {
        ArchTaskExecutor.getInstance().setDelegate(null)
        server.close()
        // One process here runs many tests: the app's start is undone for the next one.
        stopKoin()
        EventBus.unregister(AppLifecycle)
    }

    private fun open(intent: android.content.Intent? = null): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    @Test
    fun loggedOutShowsTheLoginGuide() {
        open()
        assertTrue(NavigatorHolder.getCurrentFragment() is LoginGuideFragment)
    }
}
