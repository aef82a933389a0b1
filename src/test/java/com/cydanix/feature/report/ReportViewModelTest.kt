/*
 * Sets up the app's context holder, store, router and network layer against a fresh backend, logs
 * in the reporter and seeds two report categories: Spam with two sub-categories, and Fraud with
 * none. Two tests drive ReportCenterFragment inside a bare FragmentActivity and read the option
 * lists back from each RecyclerView's attached rows. The third test calls ReportViewModel directly
 * and reads its LiveData results. On the server, reports.received records each accepted report,
 * and reports.categories decides which category ids are known.
 */
package com.cydanix.feature.report

import backend.AppClient
import backend.AppClient.await
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.net.Resource2
import app.router.Router
import app.storage.StorageManager2
import backend.ALREADY_REPORTED
import backend.BackendServer
import backend.ReportCategory
import backend.reports
import com.cydanix.feature.report.bean.Report
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import okhttp3.MultipartBody
import core.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The report centre (ReportCenterFragment, ReportViewModel, ReportApi) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReportViewModelTest {

    private val server = BackendServer.start()
    private val reporter = server.state.createAccount("reporter@mail.example")
    /**
     * The member being reported. Its id is the target of every report and of the fragment.
     */
    private val target = server.state.createAccount("target@mail.example")

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // The report's toast needs the app's context holder (it keeps a weak reference).
        AppContextHolder.setContext(context)
        StorageManager2.initialize(context)
        Router.initialize(context)
        NetworkService.attach(context, null)
        NetworkService.config.apiConfig.serverUrl = server.baseUrl
        // As AppLifecycle does once privacy is agreed: the full client, which sends the session token.
        NetworkService.config.useClient(ApiService.ClientType.FULL)
        AppClient.logIn(server, reporter)
        // Only Spam has children, so choosing Fraud leaves the second level empty. The server
        // knows ids 1, 11, 12 and 6.
        server.state.reports.categories += listOf(
            ReportCategory("1", "Spam", listOf(ReportCategory("11", "Ads"), ReportCategory("12", "Links"))),
            ReportCategory("6", "Fraud"),
        )
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    /** Sends a report the way ReportCenterFragment.reportApi does, with no images. */
    private fun ReportViewModel.report(category: String, sub: String, reason: String) = submitReport(
        target.id, reason, Report.Type.REPORT.value, "0", category, sub, "", "0", "", "", "", "", 0,
        arrayListOf(MultipartBody.Part.createFormData("", "")))

    @Test
    fun categoriesAreShownAndAReportCarriesTheChosenCategoryAndReason() {
        val view = openReportPage()
        val first = view.findViewById<RecyclerView>(R.id.rv_report_first)!!
        // Waits until the list has laid out rows, because texts reads only attached children.
        val shown = await { first.texts().takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Spam", "Fraud"), shown)

        // Spam, then its sub-category Ads, a reason, submit.
        first.getChildAt(0).performClick()
        val second = view.findViewById<RecyclerView>(R.id.rv_report_second)!!
        assertEquals(listOf("Ads", "Links"), await { second.texts().takeIf { it.isNotEmpty() } })
        second.getChildAt(0).performClick()
        view.findViewById<EditText>(R.id.et_reason)!!.setText("bad words")
        view.findViewById<View>(R.id.tv_submit)!!.performClick()
        // The server records category ids, not names. The reason is prefixed with the first-level
        // name and an arrow, so bad words arrives as Spam->bad words.
        val sent = await { server.state.reports.received.firstOrNull() }
        assertEquals(listOf(reporter.id, target.id, "1", "11", "Spam->bad words", Report.Type.REPORT.value),
            listOf(sent.reporter, sent.target, sent.category, sent.subCategory, sent.reason, sent.type))
    }

    @Test
    fun anAmountThatIsNoNumberIsAskedForAgain() {
        // Appended after the seeded categories, so its row comes third.
        server.state.reports.categories += ReportCategory("7", "Money swindled")
        val view = openReportPage()
        val first = view.findViewById<RecyclerView>(R.id.rv_report_first)!!
        val shown = await { first.texts().takeIf { it.isNotEmpty() } }
        // Clicks by the position shown on screen rather than a fixed index, so the seeded order
        // does not matter.
        first.getChildAt(shown.indexOf("Money swindled")).performClick()
        // A decimal comma, as many keyboards type it.
        view.findViewById<EditText>(R.id.et_money_sum)!!.setText("12,5")
        view.findViewById<View>(R.id.tv_submit)!!.performClick()
        assertEquals("Please enter the amount.", await {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.torrato.core.common.R.id.text)?.text?.toString()
        })
        assertEquals(0, server.state.reports.received.size)
    }

    /** The report page for a member, as /feedback/report_center opens it. */
    private fun openReportPage(): View {
        // Sets the target and source fields directly on the fragment instead of passing them
        // through a route.
        val page = ReportCenterFragment().apply { mTargetId = target.id; report_source = "1" }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so requireView below already has a view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page.requireView()
    }

    /**
     * Rows that are not attached are skipped. A row without tv_option reads as the string null,
     * because toString is called on a null text.
     */
    private fun RecyclerView.texts() =
        (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_option)?.text.toString() }

    @Test
    fun refusedReportsComeBackAsErrors() {
        // A category the server does not know, then a second report of the same member.
        val vm = ReportViewModel()
        // Category 9 was never seeded, so the server refuses it with unknown category.
        vm.report("9", "0", "x")
        assertEquals("unknown category", await { vm.reportResult.value as? Resource2.Error }.error)
        // The first Fraud report against this target succeeds. The second against the same target
        // is refused with ALREADY_REPORTED, so only one report is recorded.
        vm.report("6", "0", "Fraud->")
        await { vm.reportResult.value as? Resource2.Success<*> }
        vm.report("6", "0", "Fraud->again")
        assertEquals(ALREADY_REPORTED, await { vm.reportResult.value as? Resource2.Error }.code)
        assertEquals(1, server.state.reports.received.size)

        // Categories of a member that does not exist.
        vm.requestTargetInfo("no-such-member", true)
        // An id the server does not know answers with code 404.
        assertEquals(404, await { vm.targetResult.value as? Resource2.Error }.code)
    }
}
