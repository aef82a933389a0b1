/*
 * Declares the Retrofit endpoint that fetches one member's info by ID and returns it as a
 * ResponseCall of Member.
 */
package com.torrato.core.member.repository

import com.cydanix.core.common.data.member.Member
import app.network.adapter.ResponseCall
import retrofit2.http.Query
import retrofit2.http.GET

interface MemberApi {

    @GET("/members/v1/info")
    fun fetchMemberInfo(@Query("member_id") memberId: String): ResponseCall<Member>
}
