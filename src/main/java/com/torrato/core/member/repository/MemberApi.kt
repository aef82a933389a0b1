package com.torrato.core.member.repository

import com.cydanix.core.common.data.member.Member
import app.network.adapter.ResponseCall
import o0Ooo0.o000000O_2
import o0Ooo0.o0OoOo0_2

interface MemberApi {

    /**
     * Looks up a member by id, passed as the member_id parameter.
     */
    @o0OoOo0_2("/members/v1/info")
    fun fetchMemberInfo(@o000000O_2("member_id") memberId: String): ResponseCall<Member>
}
