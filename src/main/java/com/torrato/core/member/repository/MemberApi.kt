package com.torrato.core.member.repository

import com.cydanix.core.common.data.member.Member
import app.network.adapter.ResponseCall
import retrofit2.http.Query as o000000O_2
import retrofit2.http.GET as o0OoOo0_2

interface MemberApi {

    /**
     * Looks up a member by id, passed as the member_id parameter.
     */
    @o0OoOo0_2("/members/v1/info")
    fun fetchMemberInfo(@o000000O_2("member_id") memberId: String): ResponseCall<Member>
}
