/*
 * Contract for loading a member and reporting a success flag plus optional JSON through a
 * callback.
 */
package com.torrato.core.member.repository

interface MemberRepository {

    fun getMember(cb: (Boolean, String?) -> Unit)
}
