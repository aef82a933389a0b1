/*
 * Fetches the signed-in member's profile and spreads it through the app. On success it flags every
 * friends-circle picture as deletable, saves the member to the session and posts it to the
 * "MEMBER_INFO" lifecycle event. A failed request changes nothing. onRequireRoute runs the same
 * refresh and ignores the route it receives.
 */
package com.cydanix.member.api

import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.utils.lifecycle.LifecycleEventBus
import com.cydanix.core.common.data.member.Member
import member.info.MemberInfoApi
import app.router.route.Route2
import app.session.SessionManager

object MemberMineModule {

    fun refreshLocalInfo() {
        ApiService.getDefaultInstance(MemberInfoApi::class.java)
                .fetchMemberInfo(SessionManager.getUserId().orEmpty())
                .async {
                    onResult { success, response ->
                        if (success) {
                            // The flag is set before saving, so the stored copy and the posted
                            // copy both allow deletion.
                            response.data?.friends_circle?.pictures?.forEach {
                                it.isCanDelete = true
                            }
                            SessionManager.getInstance().saveMember(response.data)
                            LifecycleEventBus
                                    .getOrCreateEvent<Member>("MEMBER_INFO")
                                    .postValue(response.data)
                        }
                    }
                }
    }

    fun onRequireRoute(requireRoute: Route2) {
        refreshLocalInfo()
    }
}
