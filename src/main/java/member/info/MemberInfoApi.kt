package member.info

import app.network.adapter.ResponseCall
import com.cydanix.core.common.data.member.Member
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 用户信息接口类
 */
interface MemberInfoApi {

    /**
     * 拉取会员信息
     *
     * @param uid 会员ID
     */
    @GET("members/v1/info")
    fun fetchMemberInfo(@Query("member_id") uid: String): ResponseCall<Member>

}
