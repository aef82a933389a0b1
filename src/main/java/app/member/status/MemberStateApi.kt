package app.member.status

import app.http.GET
import app.http.Query2
import com.torrato.core.common.api.ResponseBaseBean
import com.cydanix.core.common.data.member.MemberStateExtModel
import retrofit2.Call

interface MemberStateApi {

    /**
     * ext selects the extra state set. ids is sent as the list query parameter.
     */
    @GET("members/v1/siminfo")
    fun fetchMemberStates(
        @Query2("ext") ext: String,
        @Query2("list") ids: List<String>
    ): Call<ResponseBaseBean<List<MemberStateExtModel>>>
}
