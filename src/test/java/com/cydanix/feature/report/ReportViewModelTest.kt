package com.cydanix.feature.report

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.Resource2
import app.storage.StorageManager2
import backend.ALREADY_REPORTED
import backend.BackendServer
import backend.ReportCategory
import backend.reports
import com.cydanix.feature.report.adapter.ReportCenterAdapter
import com.cydanix.feature.report.bean.Report
import com.cydanix.feature.report.bean.ReportData
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import okhttp3.MultipartBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J50: the report centre through ReportViewModel and ReportApi against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReportViewModelTest {

    private val server = BackendServer.start()
    private val reporter = server.state.createAccount("reporter@mail.example")
    private val target = server.state.createAccount("target@mail.example")

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        StorageManager2.initialize(context)
        NetworkService.attach(context, null)
        NetworkService.config.apiConfig.serverUrl = server.baseUrl
        // As AppLifecycle does once privacy is agreed: the full client, which sends the session token.
        NetworkService.config.useClient(ApiService.ClientType.FULL)
        NetworkService.config.uid = reporter.id
        StorageManager2.defaultCache.putString("mi_api_token_${reporter.id}", server.state.openSession(reporter).token)
        ApiService.resetData()
        server.state.reports.categories += listOf(
            ReportCategory("1", "Spam", listOf(ReportCategory("11", "Ads"), ReportCategory("12", "Links"))),
            ReportCategory("6", "Fraud"),
        )
    }

    @After
    fun tearDown() {
        NetworkService.config.useClient(ApiService.ClientType.BASIC)
        server.close()
    }

    private fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value in time")
    }

    /** Sends a report the way ReportCenterFragment.reportApi does, with no images. */
    private fun ReportViewModel.report(category: String, sub: String, reason: String) = submitReport(
        target.id, reason, Report.Type.REPORT.value, "0", category, sub, "", "0", "", "", "", "", 0,
        arrayListOf(MultipartBody.Part.createFormData("", "")))

    @Test
    fun categoriesAreShownAndAReportCarriesTheChosenCategoryAndReason() {
        val vm = ReportViewModel()
        vm.requestTargetInfo(target.id, true)
        @Suppress("UNCHECKED_CAST")
        val categories = (await { vm.targetResult.value as? Resource2.Success<*> }.data as List<ReportData>)
        assertEquals(listOf("Spam", "Fraud"), categories.map { it.title })
        assertEquals(listOf("11", "12"), categories[0].subs!!.map { it.cid })

        // The first-level grid as the fragment fills it.
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = ReportCenterAdapter(list.context, null).apply { setItems(ArrayList(categories)) }
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 1000)
        val shown = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_option)?.text.toString() }
        assertEquals(listOf("Spam", "Fraud"), shown)

        vm.report("1", "11", "Spam->bad words")
        assertTrue(await { vm.reportResult.value } is Resource2.Success<*>)
        val sent = server.state.reports.received.single()
        assertEquals(listOf(reporter.id, target.id, "1", "11", "Spam->bad words", "1"),
            listOf(sent.reporter, sent.target, sent.category, sent.subCategory, sent.reason, sent.type))
    }

    @Test
    fun refusedReportsComeBackAsErrors() {
        // A category the server does not know, then a second report of the same member.
        val vm = ReportViewModel()
        vm.report("9", "0", "x")
        assertEquals("unknown category", await { vm.reportResult.value as? Resource2.Error }.error)
        vm.report("6", "0", "Fraud->")
        await { vm.reportResult.value as? Resource2.Success<*> }
        vm.report("6", "0", "Fraud->again")
        assertEquals(ALREADY_REPORTED, await { vm.reportResult.value as? Resource2.Error }.code)
        assertEquals(1, server.state.reports.received.size)

        // Categories of a member that does not exist.
        vm.requestTargetInfo("no-such-member", true)
        assertEquals(404, await { vm.targetResult.value as? Resource2.Error }.code)
    }
}
