package app.base.common.data.member

import app.base.core.util.thread.ThreadUtils
import app.base.core.util.json.JsonHelper

import com.cydanix.core.common.data.member.Member

/**
 * Generic member fetcher: fetch JSON string callback and parse to Member.
 */
interface MemberFetcher {
    /**
     * Fetch member JSON string and deliver it via callback; the string may be null.
     */
    fun fetchMember(callback: (String?) -> Unit)

    /**
     * Default helper to parse JSON string into `Member`.
     */
    fun fetchMemberDefault(callback: (Member?) -> Unit) {
        // Parsing runs on a background thread, and the result is posted back through
        // ThreadUtils.postDelayed. A null JSON string gives a null Member without parsing.
        fetchMember { json ->
            ThreadUtils.runOnBackground {
                val member = json?.let { JsonHelper.fromJson(it, Member::class.java) }
                ThreadUtils.postDelayed { callback(member) }
            }
        }
    }
}
