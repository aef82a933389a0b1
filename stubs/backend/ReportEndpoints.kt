/*
 * Backend stand-in (see BackendServer): the report centre of report/api/ReportApi. The categories a
 * member can be reported under (v1/reports/categories, in the shape of ReportData: cid, title, subs) and
 * the report itself (v1/reports/member: every field in the query, image parts in a multipart body). A
 * report needs a session and a known target; its category must be in the catalogue and its sub-category
 * "0" or one of that category's subs. A second report of the same member by the same account is refused
 * with code 501005 (already reported). The catalogue and the reports received live in ReportState
 * (BackendState.reports).
 */
package backend

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** One category, in the shape of ReportData. */
class ReportCategory(val cid: String, val title: String, val subs: List<ReportCategory> = emptyList())

/** A report as the server kept it. */
class ReceivedReport(
    val reporter: String,
    val target: String,
    val category: String,
    val subCategory: String,
    val reason: String,
    val type: String,
    val money: String,
    val hasImages: Boolean,
)

class ReportState {
    val categories = ArrayList<ReportCategory>()
    val received = ArrayList<ReceivedReport>()
}

private val reportStates = WeakHashMap<BackendState, ReportState>()

/** The report centre of this backend (made empty on first use). */
val BackendState.reports: ReportState get() = synchronized(reportStates) { reportStates.getOrPut(this) { ReportState() } }

/** Code the app reads as "already reported". */
const val ALREADY_REPORTED = 501005

object ReportEndpoints : BackendModule {

    override fun install(routes: Routes, state: BackendState) {
        routes.get("/v1/reports/categories") { req ->
            val target = req.params["targetId"].orEmpty()
            // Source 1 is a member: the member must exist.
            if (req.params["source"] == "1" && state.findAccount(target) == null) failure(404, "member not found")
            else ok(state.reports.categories)
        }
        routes.post("/v1/reports/member") { req ->
            val session = state.session(req.token) ?: return@post failure(401, "not signed in")
            val target = state.findAccount(req.params["target_id"].orEmpty()) ?: return@post failure(404, "member not found")
            val p = { name: String -> req.params["report[$name]"].orEmpty() }
            val category = state.reports.categories.firstOrNull { it.cid == p("report_category") }
                ?: return@post failure(400, "unknown category")
            val sub = p("report_sub_category")
            if (sub != "0" && category.subs.none { it.cid == sub }) return@post failure(400, "unknown sub category")
            if (state.reports.received.any { it.reporter == session.account.id && it.target == target.id }) {
                return@post failure(400, "already reported", ALREADY_REPORTED)
            }
            state.reports.received += ReceivedReport(session.account.id, target.id, category.cid, sub,
                p("reason"), p("report_type"), p("report_money"), req.params.containsKey("images[]"))
            ok(mapOf("ok" to true))
        }
    }
}
