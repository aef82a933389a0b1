/*
 * Retrofit endpoint for member states by id. Retrofit sends the ids as repeated list query
 * parameters next to ext.
 */
package app.member.status

import retrofit2.http.GET
import retrofit2.http.Query
import com.torrato.core.common.api.ResponseBaseBean
import com.cydanix.core.common.data.member.MemberStateExtModel
import retrofit2.Call

interface MemberStateApi {

    @GET("members/v1/siminfo")
    fun fetchMemberStates(
        @Query("ext") ext: String,
        @Query("list") ids: List<String>
    ): Call<ResponseBaseBean<List<MemberStateExtModel>>>
}
