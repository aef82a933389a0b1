package com.torrato.core.member.manager

import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.common.utils.JsonUtil
import com.cydanix.core.common.data.member.Member

/**
 * MemberManager interface
 */
interface IMemberManager {
    /**
     * To update Member
     */
    fun updateMember(callback: ((input: String?) -> Unit)?)

    /**
     * fetch member info from remote API and parse member info to Member
     */
    fun fetchMember(callback: (input: Member?) -> Unit) {
        // Parsing runs in the background after the raw result arrives. The callback is posted to
        // the main thread and gets null when the fetch returned nothing.
        updateMember {
            AsyncExecutor.submitSafely {
                val member = if (it != null) JsonUtil.fromJson(it, Member::class.java) else null
                AsyncExecutor.postOnMain { callback.invoke(member) }
            }
        }
    }

}
