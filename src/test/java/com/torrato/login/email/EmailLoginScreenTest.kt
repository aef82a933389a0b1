package com.torrato.login.email

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import app.router.Router
import app.session.SessionManager
import app.storage.StorageManager2
import backend.BackendServer
import com.facebook.internal.FacebookInitProvider
import com.torrato.base.common.utils.AESUtil
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.navigation.container.NavHostActivity
import com.torrato.login.guide.LoginItemFragment
import com.torrato.login.mvp.view.LoginGuideFragment
import core.AppContextHolder
import locale.LocaleUtils
import navigation.NavigatorHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.AccountManager2

/** J7 through the screens: the guide's email row opens the address page, the code mailed to it, typed on the code page, logs in. */
@RunWith(RobolectricTestRunner::class)
class EmailLoginScreenTest {
    private val server = BackendServer.start()
    private val email = "reader@mail.example"
    private val sentAs = AESUtil.encryptWithKeys(email, AESUtil.KeyIv.MEMBER)
    private lateinit var activity: NavHostActivity

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(context)
        LocaleUtils.setAppContext(context)
        StorageManager2.initialize(context)
        NetworkService.attach(context, null)
        NetworkService.config.apiConfig.serverUrl = server.baseUrl
        ApiService.resetData()
        Router.initialize(context)
        // On a device Retrofit answers on the main thread; on the JVM it answers on OkHttp's, so LiveData takes every thread as main.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        AccountManager2.configure(context) { setContent(context.getString(com.cydanix.R.string.default_web_client_id)) }
        // Robolectric does not create the manifest's providers; Android would create Facebook's init provider at start.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.cydanix.FacebookInitProvider")
        val controller = Robolectric.buildActivity(NavHostActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        activity = controller.setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        activity.setNavRoot(container.id)
        NavigatorHolder.setNavigator(activity.navigator)
    }

    @After
    fun stop() {
        ArchTaskExecutor.getInstance().setDelegate(null)
        server.close()
    }

    private fun <T> await(what: String, value: () -> T?): T {
        var waited = 0
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
            assertTrue("waited for $what", ++waited < 500)
        }
    }

    /** From the guide to the code page, with the code the server mailed. */
    private fun openCodePage(): Pair<EmailVerificationFragment, String> {
        val guide = LoginGuideFragment.newInstance(false)
        NavigatorHolder.navigate(guide)
        await("guide") { guide.binding }
        (guide.childFragmentManager.findFragmentByTag("email") as LoginItemFragment).mLineBinding.root.performClick()
        val account = await("address page") { NavigatorHolder.getCurrentFragment() as? EmailAccountFragment }

        account.mWrapperBinding.emailInput.setText(email)
        account.mContentBinding.btnLogin.performClick()
        val page = await("code page") { NavigatorHolder.getCurrentFragment() as? EmailVerificationFragment }
        return page to server.state.outbox.last { it.to == sentAs }.code
    }

    private fun type(page: EmailVerificationFragment, code: String) {
        val field = page.mWrapperBinding.inputCodeView.getEditText()!!
        code.forEach { field.setText(it.toString()) }
    }

    @Test
    fun codeTypedOnTheCodePageLogsIn() {
        val account = server.state.createAccount(sentAs)
        val (page, code) = openCodePage()
        assertEquals("We sent a code to $email", page.mContentBinding.tvSubtitle.text.toString())

        type(page, code)
        assertEquals(account.id, await("session") { SessionManager.uid })
        assertEquals(account, server.state.session(SessionManager.authToken)?.account)
    }

    @Test
    fun wrongCodeIsRefusedAndTheCellsAreCleared() {
        server.state.createAccount(sentAs)
        val (page, code) = openCodePage()
        val wrong = ((code.toInt() - 1000 + 1) % 9000 + 1000).toString()

        type(page, wrong)
        await("cleared cells") { page.mWrapperBinding.inputCodeView.findViewById<android.widget.TextView>(cn.com.torrato.login.common.R.id.tv_code1)!!.text.takeIf { it.isEmpty() } }
        assertEquals(false, page.mEmailViewModel.loading.value)
        assertNull(SessionManager.uid)
        assertEquals(0, server.state.sessions.size)
    }
}
